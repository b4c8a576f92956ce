/*
 * Binds the username registration screen to a UserPresenter. onCreateView attaches this object as
 * that presenter's view and wires the register and go-to-login buttons; the presenter answers
 * through the view methods below. Only showToast and close act, while the loading and error
 * methods do nothing. onCreateView must run before onDestroy, which detaches the presenter it
 * created.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.IRegisterFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.account.UserPresenter;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class RegisterFragmentPresenter implements IRegisterFragmentPresenter, IViewContract.IUserView {
    private Fragment mFragment;
    private UserPresenter mUserPresenter;

    @Override
    public void onCreateView(Fragment fragment, View view, Bundle savedInstanceState) {
        mFragment = fragment;
        mUserPresenter = new UserPresenter();
        mUserPresenter.attachView(this);
        final EditText usernameEt = view.findViewById(id(view, "vellalor_id_register_et_username"));
        final EditText passwordEt = view.findViewById(id(view, "vellalor_id_register_et_password"));
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        view.findViewById(id(view, "vellalor_id_register_btn")).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so surrounding spaces are not sent; the context passed
                // is the fragment's activity.
                mUserPresenter.register(getContext(), usernameEt.getText().toString().trim(), passwordEt.getText().toString().trim());
            }
        }));
        view.findViewById(id(view, "vellalor_id_register_to_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the login fragment through ViewManager without putting this page on
                // the back stack.
                ViewManager.startFragment((Activity) v.getContext(), "com.vellalor.sdk.ui.LoginUserNameFragment");
            }
        });
    }

    /**
     * Resolves an id resource by name through MResource, using the view's context.
     */
    private int id(View view, String name) {
        return MResource.getIdByName(view.getContext(), "id", name);
    }

    @Override
    public void onDestroy() {
        // Relies on onCreateView having created mUserPresenter.
        mUserPresenter.detachView();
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
