/*
 * A change-password screen with three fields: old password, new password and repeat. After every
 * keystroke in any of them, the confirm button is re-enabled only if both the old and new values
 * pass CheckUtils.isPassword and the repeat equals the new one after trimming. Confirm passes all
 * three trimmed values to presenter.updatePassword. On success the screen returns to the previous
 * child fragment and the fields are emptied. As in the other fragment, initView runs before
 * initListener, and the presenter is attached in initData and detached in onDestroy.
 */
package com.vellalor.sdk.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.presenter2.my.UpdatePasswordPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.util.CheckUtils;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

/**
 * 修改密码的弹框
 */
public class UpdatePasswordFragment extends BaseFirstFragment {

    private EditText oldPasswordView, newPasswordView, renewPasswordView;
    private ImageView backView;
    private TextView confirmView;
    private UpdatePasswordPresenter presenter;

    @Override
    public View getContentView() {
        // Keeps the inflated layout in mContentView for initView, so this must run before
        // initFragment.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_update_password"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
    }

    @Override
    public void closePageFragment() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Only click callbacks use the presenter, and they run after initData, so it is never used
        // before creation.
        presenter = new UpdatePasswordPresenter();
        presenter.attachView(this);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // All three watchers recompute the full rule, so editing any field can enable or disable
        // confirm, for example retyping the old password after the new ones already match.
        oldPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmView.setEnabled(settingPasswordEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmView.setEnabled(settingPasswordEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        renewPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmView.setEnabled(settingPasswordEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FloatActivity) mContext).goChildFragmentBack();
            }
        }));
        confirmView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repeat value is sent too, although the button rule has already required it
                // to equal the new password.
                presenter.updatePassword(oldPasswordView.getText().toString().trim(), newPasswordView.getText().toString().trim(), renewPasswordView.getText().toString().trim(), new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        // Fields are cleared only on success, so a failed request keeps the typed
                        // values for a retry.
                        if (isSuccess) {
                            ((FloatActivity) mContext).goChildFragmentBack();
                            oldPasswordView.setText("");
                            newPasswordView.setText("");
                            renewPasswordView.setText("");
                        }
                    }
                });
            }
        }));
    }

    private void initView() {
        backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_update_password_back"));
        oldPasswordView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_old_password"));
        newPasswordView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_new_password"));
        renewPasswordView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_renew_password"));
        confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_update_password_confirm"));
    }

    /**
     * Comparison is on trimmed text: new "abc123 " and repeat "abc123" count as equal. The repeat
     * is not checked with isPassword itself, but equality with a new password that passes makes it
     * pass too.
     */
    private boolean settingPasswordEnable() {
        return oldPasswordEnable() && passwordEnable() && newPasswordView.getText().toString().trim().equals(renewPasswordView.getText().toString().trim());
    }

    private boolean oldPasswordEnable() {
        return CheckUtils.isPassword(oldPasswordView.getText().toString().trim());
    }

    private boolean passwordEnable() {
        return CheckUtils.isPassword(newPasswordView.getText().toString().trim());
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view attached in initData.
        presenter.detachView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
