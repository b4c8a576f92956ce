/*
 * Binds the phone registration screen to a RegisterPhonePresenter, which onCreateView creates and
 * attaches this object to as its view. One button asks for a captcha and then requests an SMS
 * code, another registers with phone, password and code, and a link switches to the username login
 * fragment. Replies come back through the view methods, of which only showToast and close act.
 * onDestroy detaches the presenter and relies on onCreateView having run first.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.IRegisterPhoneFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.account.RegisterPhonePresenter;
import com.vellalor.sdk.mvp.view.CaptchaDialog;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class RegisterPhoneFragmentPresenter implements IRegisterPhoneFragmentPresenter, IViewContract.IUserView {
    private Fragment mFragment;
    private RegisterPhonePresenter mRegisterPhonePresenter;

    @Override
    public void onCreateView(Fragment fragment, View view, Bundle savedInstanceState) {
        mFragment = fragment;
        mRegisterPhonePresenter = new RegisterPhonePresenter();
        mRegisterPhonePresenter.attachView(this);
        final EditText phoneEt = view.findViewById(id(view, "vellalor_id_phone_register_et_phone"));
        final EditText codeEt = view.findViewById(id(view, "vellalor_id_phone_register_et_code"));
        final EditText passwordEt = view.findViewById(id(view, "vellalor_id_phone_register_et_password"));
        final TextView sendSmsBtn = view.findViewById(id(view, "vellalor_id_tv_phone_register_sendsms"));
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        sendSmsBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A captcha comes before the SMS code: the dialog's confirm passes captcha and
                // random on with the phone number, which is read at confirm time, and a null last
                // argument.
                new CaptchaDialog(getContext(), new CaptchaDialog.Callback() {
                    @Override
                    public void confirm(String captcha, String random) {
                        mRegisterPhonePresenter.sendSms(phoneEt.getText().toString().trim(), captcha, random, null);
                    }
                }).show();
            }
        }));
        view.findViewById(id(view, "vellalor_id_phone_register_btn")).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order is phone, password, code, unlike the order of the fields;
                // each value is trimmed first.
                mRegisterPhonePresenter.register(phoneEt.getText().toString().trim(), passwordEt.getText().toString().trim(), codeEt.getText().toString().trim());
            }
        }));
        view.findViewById(id(view, "vellalor_id_phone_register_to_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the login fragment through ViewManager without putting this page on
                // the back stack.
                ViewManager.startFragment((Activity) v.getContext(), "com.vellalor.sdk.ui.LoginUserNameFragment");
            }
        });
    }

    private int id(View view, String name) {
        return MResource.getIdByName(view.getContext(), "id", name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // Relies on onCreateView having created mRegisterPhonePresenter.
        mRegisterPhonePresenter.detachView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {
        // Uses the fragment's activity as context, which is null once the fragment is detached.
        Toast.makeText(mFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return mFragment.getActivity();
    }

    @Override
    public void close() {
        // Finishes the whole hosting activity, not only this fragment.
        mFragment.getActivity().finish();
    }
}
