/*
 * Drives the set-new-password screen: it binds two password fields, a submit button and two
 * navigation links from a fragment's layout, and acts as the view for a
 * SettingNewPasswordPresenter that performs the reset. Watchers on both fields recompute whether
 * the button is enabled, a click sends the trimmed values to that presenter, and on success the
 * screen switches to the username login fragment. onCreateView must run before onDestroy, since it
 * creates the presenter that onDestroy detaches.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.ISettingNewPasswordFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.account.SettingNewPasswordPresenter;
import com.vellalor.sdk.util.CheckUtils;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class SettingNewPasswordFragmentPresenter implements ISettingNewPasswordFragmentPresenter, IViewContract.IUserView {

    private final int SEND_TIME = 60;
    private Fragment mFragment;
    private EditText mPasswordEt;
    private EditText mRePasswordEt;
    private TextView mSettingPasswordBtn;
    private SettingNewPasswordPresenter mSettingNewPasswordPresenter;

    public SettingNewPasswordFragmentPresenter() {

    }


    /**
     * Attaches this object as the presenter's view, so its toasts, context and close calls land on
     * the fragment's activity.
     */
    private void initPresenter() {
        mSettingNewPasswordPresenter = new SettingNewPasswordPresenter();
        mSettingNewPasswordPresenter.attachView(this);
    }

    @Override
    public void onCreateView(final Fragment fragment, View view, Bundle bundle) {
        mFragment = fragment;
        // Views are bound before the presenter exists, which works because the click handler reads
        // the presenter only when a click happens.
        initView(fragment, view);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        mSettingNewPasswordPresenter.detachView();
    }

    private void initView(final Fragment fragment, View view) {
        // IDs are resolved by resource name through MResource at runtime, so these names must
        // match the layout.
        mPasswordEt = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_setting_new_password_et"));
        mRePasswordEt = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_setting_new_password_et_resetting"));
        mSettingPasswordBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_setting_new_password_btn"));
        TextView tvToLogin = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_setting_new_btn_to_login"));
        ImageView mBack = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_setting_new_password_back"));

        tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the view's context to Activity, so these views must be hosted directly in
                // an Activity.
                ViewManager.startFragment((Activity) v.getContext(), "com.vellalor.sdk.ui.LoginUserNameFragment");
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewManager.startFragment((Activity) v.getContext(), "com.vellalor.sdk.ui.RegisterPhoneFragment");
            }
        });

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke in either field re-evaluates the button, since a change to one
                // can make the pair match or stop matching.
                mSettingPasswordBtn.setEnabled(settingPasswordEnable());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRePasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSettingPasswordBtn.setEnabled(settingPasswordEnable());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mSettingPasswordBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before sending, matching the trimmed check that enabled the
                // button.
                mSettingNewPasswordPresenter.reSettingPassword(mPasswordEt.getText().toString().trim(), mRePasswordEt.getText().toString().trim(), new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        if (isSuccess) {
                            // getContext() here is this class's own method, returning the
                            // fragment's activity.
                            ViewManager.startFragment((Activity) getContext(), "com.vellalor.sdk.ui.LoginUserNameFragment");
                        }
                    }
                });
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showToast(String msg) {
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
        mFragment.getActivity().finish();
    }

    @Override
    public void hideLoading() {

    }

    private boolean passwordEnable() {
        return CheckUtils.isPassword(mPasswordEt.getText().toString().trim());
    }

    /**
     * True only when the first password passes CheckUtils.isPassword and both trimmed values are
     * equal; e.g. "abc123 " and "abc123" match after trimming. The repeat field needs no check of
     * its own, since equality implies it passes too.
     */
    private boolean settingPasswordEnable() {
        return (passwordEnable() && mPasswordEt.getText().toString().trim().equals(mRePasswordEt.getText().toString().trim()));
    }
}
