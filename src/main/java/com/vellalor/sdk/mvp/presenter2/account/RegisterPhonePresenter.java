/*
 * Drives phone-number registration: sendSms asks the server for a registration SMS code, and
 * register checks the input, posts the account and stores the returned session. After a successful
 * register, isRealName asks whether the account is verified, and if it is not, isLoginRealPop
 * decides whether to open the certification screen or let the flow finish. Every request is made
 * on the io scheduler and handled on the Android main thread. Each request takes its channel id
 * from the HumeSDK channel when one is present, otherwise from DeviceManager.agentid. The result
 * of registration reaches the host through SDKManagerPresenter.loginListener and reaches the view
 * through toasts, loading state and close().
 */
package com.vellalor.sdk.mvp.presenter2.account;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.account.LoginPopupBean;
import com.vellalor.sdk.bean.account.UserEntity;
import com.vellalor.sdk.entity.RealNameEntity;
import com.vellalor.sdk.listener.LoginResult;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.presenter.SDKManagerPresenter;
import com.vellalor.sdk.service.net.req.ReqIsVerified;
import com.vellalor.sdk.service.net.req.ReqSendSms;
import com.vellalor.sdk.service.net.req.ReqUserRegister;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.ui.FloatView;
import com.vellalor.sdk.util.CheckUtils;
import com.vellalor.sdk.util.DialogUtil;
import com.base.sdk.util.MResource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterPhonePresenter extends BasePresenter {
    /**
     * 判断是否弹出实名认证窗口
     */
    private void isLoginRealPop( ReqIsVerified reqIsVerified, final OnInterfaceCalled callback) {
        // Sends the same request object that isRealName built, so the token and channel id match
        // the verification check.
        ServiceApi2.getInstance().isLoginRealPop(reqIsVerified).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<LoginPopupBean>>() {
                    @Override
                    public void onFail(String message) {
                        // If the view is gone the callback is skipped too, so the caller's
                        // completion step does not run.
                        if (!isViewAttached()) return;
                        getView().showToast(message);
                        callback.onCall(true);
                    }
                    @Override
                    public void onSuccess(BaseResponse<LoginPopupBean> response) {
                        if (!isViewAttached()) return;
                        // Only values above 1 open the certification step, and 0 or 1 take the
                        // else branch. For example, 2 leads to the token check and 1 calls back
                        // with true.
                        if (response.data.isLoginPopup > 1) {//弹出
                            String token = "";
                            try {
                                // The token is URL-encoded as UTF-8. If encoding throws, token
                                // stays "" and the empty-token toast is shown.
                                token = URLEncoder.encode(UserManager.getInstance().getToken(getView().getContext()), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(token)) {
                                getView().showToast("token 不能为空");

                            }else {//进入实名页面
                                // The cast requires the view's context to be an Activity. The
                                // fragment is started by its fully qualified class name.
                                ViewManager.startFragment((Activity) getView().getContext(),"com.vellalor.sdk.ui.CertificationFragment");
                            }
                        } else {
                            // When no popup is needed, reporting true lets the caller finish,
                            // which for register hides loading and closes the view.
                            callback.onCall(true);
                        }
                    }
                });
    }
    /**
     * 是否实名
     */
    public void isRealName(final String token, final OnInterfaceCalled callback) {
        // The request is final so the anonymous observer can pass it on to isLoginRealPop.
        final ReqIsVerified reqIsVerified = new ReqIsVerified();
        reqIsVerified.token = token;
        // Channel choice: an empty HumeSDK channel falls back to agentid, otherwise the string is
        // parsed, so "123" gives 123 and a non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            reqIsVerified.channel_id = DeviceManager.agentid; //默认渠道
        }else {
            reqIsVerified.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().isVerified(reqIsVerified).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RealNameEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<RealNameEntity> response) {
                        // A value of 1 counts as verified. Any other value goes on to the popup
                        // check.
                        if (response.data.isVerified ==1) {
                            if (!isViewAttached()) return;
                            getView().showToast("登录成功");
                            callback.onCall(true);
                        } else {
                            //判断是否弹出
                            isLoginRealPop( reqIsVerified, callback);
                        }

                    }

                    @Override
                    public void onFail(String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(message);

                        // Besides the view's toast, this also hides the loading dialog held by
                        // DialogUtil.
                        DialogUtil.hideLoading();
                        // A failed check still reports true, so the login flow goes on without
                        // verification.
                        callback.onCall(true);
                    }
                });


    }

    /**
     * 注册
     */
    public void register(String phone, String pwd, String smsCode) {
        // Checks run in order: all fields present, then phone format, then password length from 6
        // to 15 inclusive. A 5-character password is rejected and a 15-character one passes. Each
        // failure shows a string resource looked up by name and returns before any loading is
        // shown.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(smsCode)) {
            getView().showToast(getView().getContext().getString(MResource.getIdByName(getView().getContext() ,"string","vellalor_string_phone_or_validcode_not_null")));
            return;
        }
        if (!CheckUtils.isPhone(phone)) {
            getView().showToast(getView().getContext().getString(MResource.getIdByName(getView().getContext(),"string","vellalor_string_error_phone")));
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 15) {
            getView().showToast(getView().getContext().getString(MResource.getIdByName(getView().getContext() ,"string","vellalor_string_error_pwd")));
            return;
        }
        // Loading stays visible until onFail, or until the real-name check calls back after
        // success.
        getView().showLoading();
        final ReqUserRegister phoneLogin = new ReqUserRegister();
        phoneLogin.username = phone;
        phoneLogin.smsCode = smsCode;
        phoneLogin.password = pwd;
        phoneLogin.type = "mobile";
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            phoneLogin.channel_id = DeviceManager.agentid; //默认渠道
        }else {
            phoneLogin.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().register(phoneLogin).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserEntity>>() {
                    @Override
                    public void onFail(String message) {
                        // The host listener gets error code -999 with the server message, but only
                        // if a listener is registered.
                        if (SDKManagerPresenter.loginListener != null)
                            SDKManagerPresenter.loginListener.onError(-999, message);
                        getView().showToast(message);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserEntity> response) {
                        UserEntity user = response.data;

                        // The listener's username is the account's subUsername, not user.username.
                        if (SDKManagerPresenter.loginListener != null) {
                            LoginResult result = new LoginResult();
                            result.token = user.token;
                            result.username = user.subUsername;
                            SDKManagerPresenter.loginListener.onSuccess(result);
                        }
                        FloatView.getInstance().showFloat();
                        // The session is saved with the password the user typed, taken from the
                        // request object.
                        UserManager.getInstance().saveToken(getView().getContext(), false, user.token, user.username, phoneLogin.password, user.subUsername, user.offlinetime);

                        // The view is hidden and closed whatever boolean comes back, so every
                        // completed real-name branch ends the registration screen.
                        isRealName(user.token, new OnInterfaceCalled() {
                            @Override
                            public void onCall(boolean isSuccess) {
                                getView().hideLoading();
                                getView().close();

                            }
                        });
                    }



                });
    }

    /**
     * 获取验证码
     */
    public void sendSms(String phone, String captcha, String random, final OnInterfaceCalled call) {
        ReqSendSms reqSendSms = new ReqSendSms();
        // The "register" action marks the SMS code as one meant for registration. The captcha and
        // random values are passed through unchanged.
        reqSendSms.action = "register";
        reqSendSms.mobile = phone;
        reqSendSms.captcha = captcha;
        reqSendSms.random = random;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            reqSendSms.channel_id = DeviceManager.agentid; //默认渠道
        }else {
            reqSendSms.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().sendSms(reqSendSms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<Object>>() {
            @Override
            public void onFail(String message) {
                getView().showToast(message);
                // The callback may be null. It gets false on failure and true once the code is
                // sent.
                if (call != null) call.onCall(false);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                getView().showToast("短信已发送");
                if (call != null) call.onCall(true);
            }
        });
    }

}
