/*
 * Builds the personal center screen and binds its rows to child pages opened inside FloatActivity.
 * It fills in the user name, phone binding and message count from UserInfoPresenter. initFragment
 * wires the views, attaches the presenter, registers a non-exported receiver for
 * ConstantsAction.MY_ACTION and loads user info, and each such broadcast reloads it. onDestroy
 * unregisters the receiver and detaches the presenter. The host must be a FloatActivity, because
 * navigation and logout cast mContext to it.
 */
package com.vellalor.sdk.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.sdk.base.BaseFirstFragment;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.SDkManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.my.UserInfoBean;
import com.vellalor.sdk.constants.ConstantAgreement;
import com.vellalor.sdk.constants.ConstantsAction;
import com.vellalor.sdk.dialog.LogoutDialog;
import com.vellalor.sdk.mvp.presenter2.my.UserInfoPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.ui.my.message.MessageFragment;
import com.vellalor.sdk.ui.my.service.ServiceFragment;

/**
 * 个人中心：用户信息与 ui.my 各页面的入口，收到 com.action.my.refresh 时重新获取用户信息
 */
public class MyCenterFragment extends BaseFirstFragment {

    private TextView usernameView;
    private TextView phoneView;
    private TextView messageView;
    private UserInfoPresenter presenter;

    /**
     * Requests fresh user info on every broadcast, whatever the intent carries.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public View getContentView() {
        // The inflated root is kept in mContentView, where initView and onClick look up their
        // views by name.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_my_center"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // The views must be found before refresh, whose callback writes into them.
        initView();
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(mContext, refreshReceiver, new IntentFilter(ConstantsAction.MY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        refresh();
    }

    private void initView() {
        usernameView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalor_username"));
        phoneView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalor_bind_phone_view"));
        messageView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalor_system_msg_view"));
        // Shows the locally stored name at once. A successful refresh then replaces it with the
        // server's value.
        usernameView.setText(UserManager.getInstance().getUsername(mContext));

        phoneView.setOnClickListener(OnClick.setOnClickListener(v -> {
            UserInfoBean info = UserManager.getInstance().getUserInfo();
            // Decides by the cached info at tap time, not by the row's text. A non-empty mobile
            // opens rebinding; a missing one opens binding.
            if (info != null && info.userInfo != null && !TextUtils.isEmpty(info.userInfo.mobile)) {
                go(new RebindPhoneFragment());
            } else {
                go(new BindPhoneFragment());
            }
        }));
        onClick("vellalor_update_password_view", v -> go(new UpdatePasswordFragment()));
        onClick("vellalor_system_msg_view", v -> go(new MessageFragment()));
        onClick("vellalor_service_view", v -> go(new ServiceFragment()));
        onClick("vellalor_user_agreement", v -> go(new AgreementDetailsFragment("用户协议", ConstantAgreement.USER_AGREEMENT)));
        onClick("vellalor_privacy_agreement", v -> go(new AgreementDetailsFragment("隐私协议", ConstantAgreement.PRIVACY_AGREEMENT)));
        // Switching accounts first asks for confirmation. On confirm, the SDK logs out and the
        // host activity finishes.
        onClick("vellalor_switch_account_view", v -> new LogoutDialog(mContext, new LogoutDialog.Callback() {
            @Override
            public void confirm() {
                SDkManager.getInstance().logout(mContext);
                ((FloatActivity) mContext).finish();
            }
        }).show());
    }

    /**
     * Attaches the listener wrapped by OnClick. The layout must contain a view with that id name.
     */
    private void onClick(String id, View.OnClickListener listener) {
        mContentView.findViewById(MResource.getIdByName(mContext, "id", id)).setOnClickListener(OnClick.setOnClickListener(listener));
    }

    /**
     * Opens the page as a child inside the host FloatActivity.
     */
    private void go(BaseFirstFragment fragment) {
        ((FloatActivity) mContext).goChildFragmentForWord(fragment);
    }

    private void refresh() {
        // The callback gets only a success flag, so it reads the info that UserManager holds after
        // the request.
        presenter.getUserInfo(success -> {
            UserInfoBean info = UserManager.getInstance().getUserInfo();
            // Skips the update on failure, on missing info, or when the fragment is no longer
            // added, since the reply arrives later.
            if (success && info != null && info.userInfo != null && isAdded()) {
                usernameView.setText(info.userInfo.username);
                // Without a mobile, the row shows the bind label. Otherwise it shows the rebind
                // label with the number in full-width brackets.
                phoneView.setText(TextUtils.isEmpty(info.userInfo.mobile) ? "绑定手机" : "换绑手机（" + info.userInfo.mobile + "）");
                // Example: a count of 3 shows the message label with 3 in brackets, while zero or
                // less shows the label alone.
                messageView.setText(info.systemMessageCount > 0 ? "系统消息（" + info.systemMessageCount + "）" : "系统消息");
            }
        });
    }

    /**
     * Left empty: data loads in initFragment and again on each refresh broadcast.
     */
    @Override
    public void firstLoadData() {
    }

    @Override
    public void closePageFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes initFragment's registration and attachment once the base fragment has been
        // destroyed.
        mContext.unregisterReceiver(refreshReceiver);
        presenter.detachView();
    }
}
