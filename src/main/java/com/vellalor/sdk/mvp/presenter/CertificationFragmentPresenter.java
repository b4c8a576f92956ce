/*
 * Runs a real-name certification screen. A name field and an ID-number field gate the confirm
 * button, which sends both trimmed values to CertificationPresenter and finishes the activity on
 * success. The cancel control finishes the activity and then calls System.exit(0), ending the
 * whole process. onCreateView stores the fragment, binds views and attaches listeners through
 * initView, then creates the presenter; onDestroy detaches it. Of the view callbacks, only close,
 * getContext and showToast do anything.
 */
package com.vellalor.sdk.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.ICertificationFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.CertificationPresenter;
import com.vellalor.sdk.util.CheckUtils;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class CertificationFragmentPresenter implements ICertificationFragmentPresenter, IViewContract.IUserView {
    private Fragment mFragment;
    private CertificationPresenter mCertificationPresenter;
    private EditText mRealNameEt;
    private EditText mIdNumberEt;
    private TextView mConfirmBtn;
    private TextView mCertificationAgreementBtn;
    private CheckBox mCertificationCb;
    private TextView mCancelBtn;

    private final int SEND_TIME = 60;

    /**
     * Enabled only when the trimmed name is non-empty and the trimmed ID passes
     * CheckUtils.isIDNumber; a name of only spaces fails.
     */
    private boolean certificationEnable() {
        return !TextUtils.isEmpty(mRealNameEt.getText().toString().trim()) && CheckUtils.isIDNumber(mIdNumberEt.getText().toString().trim());
    }

    private void initListener() {
        mCancelBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is only requested here; System.exit(0) then ends the process at once,
                // whether or not the activity has finished.
                close();
                System.exit(0);
            }
        }));

        mConfirmBtn.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCertificationPresenter is created after this listener is attached, but it is
                // read only on click, when onCreateView has completed.
                mCertificationPresenter.certification(mRealNameEt.getText().toString().trim(), mIdNumberEt.getText().toString().trim(), new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        // On failure the screen stays open so the user can correct the input.
                        if (isSuccess) {
                            close();
                        }
                    }
                });
            }
        }));

        mRealNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit of either field re-checks both conditions, so the button follows the
                // current text of both.
                mConfirmBtn.setEnabled(certificationEnable());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mIdNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mConfirmBtn.setEnabled(certificationEnable());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initPresenter() {
        mCertificationPresenter = new CertificationPresenter();
        mCertificationPresenter.attachView(this);
    }

    private void initView(Fragment fragment, View view) {
        mRealNameEt = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_certification_et_realName"));
        mIdNumberEt = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_certification_et_id_number"));
        mCancelBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_certification_btn_cancel"));
        mConfirmBtn = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_certification_btn_confirm"));

        // Listeners are attached here, before initPresenter runs; none of them reads the presenter
        // until a click.
        initListener();
    }

    @Override
    public void close() {
        // Finishes the host activity; needs mFragment from onCreateView.
        mFragment.getActivity().finish();
    }

    @Override
    public Context getContext() {
        return mFragment.getActivity();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreateView(Fragment fragment, View view, Bundle savedInstanceState) {
        this.mFragment = fragment;
        this.initView(fragment, view);
        this.initPresenter();
    }


    public void onDestroy() {
        // Needs onCreateView to have run, since initPresenter creates the presenter there.
        mCertificationPresenter.detachView();
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showToast(String msg) {
        // Needs mFragment to be set, because the toast uses its activity.
        Toast.makeText(mFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
