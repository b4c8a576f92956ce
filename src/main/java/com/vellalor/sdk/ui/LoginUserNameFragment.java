/*
 * Shows the username login screen, hands the view to the presenter registered as
 * "LoginUserNameFragmentPresenter" and wires two agreement links. Each link opens
 * AgreementActivity for result with request code 1001. The returned "result" extra sets the
 * auto-login checkbox: "confirm" checks it, and any other value unchecks it.
 */
package com.vellalor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.ILoginUserNameFragmentPresenter;
import com.base.sdk.util.MResource;

import java.util.Objects;

public class LoginUserNameFragment extends Fragment {
    private ILoginUserNameFragmentPresenter mPresenter;
    private CheckBox mCheckBox;

    /**
     * Every result goes to the presenter first; only RESULT_OK changes the checkbox, and that case
     * requires a non-null Intent with a "result" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode,resultCode,data);
        if (resultCode == Activity.RESULT_OK){
            String result = data.getStringExtra("result");
            if (result.equals("confirm")){
                mCheckBox.setChecked(true);
            }else {
                mCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // requireNonNull throws if the fragment is no longer attached to an activity.
        view = inflater.inflate(MResource.getIdByName(Objects.requireNonNull(getActivity()), "layout", "vellalor_layout_fragment_usernamelogin_login"), container, false);
        mPresenter = (ILoginUserNameFragmentPresenter) PresenterManager.getInstance(getActivity()).getPresenter("LoginUserNameFragmentPresenter");
        mPresenter.onCreateView(this, view,savedInstanceState);
        TextView textViewServe = view.findViewById(MResource.getIdByName(Objects.requireNonNull(getActivity()), "id", "vellalor_id_username_login_tv_protocol_youke"));
        TextView textViewPrivacyPolicy = view.findViewById(MResource.getIdByName(getActivity(), "id", "vellalor_id_username_login_tv_privacy_youke"));
        mCheckBox = view.findViewById(MResource.getIdByName(getActivity(), "id", "vellalor_id_usernamelogin_iv_autologin"));

        // Both links share request code 1001 and differ only in the title and content key sent, so
        // onActivityResult handles them the same way.
        textViewServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title","星河用户协议");
                intent.putExtra("content","user_agreement");
                intent.setClass(getContext(), AgreementActivity.class);
                startActivityForResult(intent,1001);
            }
        });

        textViewPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title","隐私协议");
                intent.putExtra("content","privacy_agreement");
                intent.setClass(getContext(), AgreementActivity.class);
                startActivityForResult(intent,1001);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
