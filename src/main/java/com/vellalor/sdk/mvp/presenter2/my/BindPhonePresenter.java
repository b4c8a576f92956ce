/*
 * Binds a phone number to the signed-in account in two steps. First sendSms asks the server to
 * text a verification code, sending an image captcha and its key. Then bindPhone submits the phone
 * together with that code. Each step shows a toast and passes true or false to an optional
 * callback; network work runs on the io scheduler and callbacks run on the main thread.
 */
package com.vellalor.sdk.mvp.presenter2.my;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqBindPhone;
import com.vellalor.sdk.service.net.req.ReqSendBindOrChangeBindSms;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter {


    /**
     * Sends the phone and SMS code with username, token and channel. Loading is shown while the
     * request runs and is hidden on either outcome before the callback runs.
     */
    public void bindPhone(String phone, String code, OnInterfaceCalled call) {
        getView().showLoading();
        ReqBindPhone req = new ReqBindPhone();
        req.phone = phone;
        req.code = code;
        req.type = "1";
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        // The channel is the HumeSDK value when it is non-empty, otherwise DeviceManager.agentid;
        // a non-numeric value makes Integer.parseInt throw before the request goes out.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().bindPhone(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // A fixed success message is shown before loading is hidden and the
                        // callback gets true.
                        getView().showToast("\u7ed1\u5b9a\u6210\u529f");
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(true);
                        }
                    }
                });
    }

    /**
     * Sends the image argument as captcha and key as random, with the token and channel but no
     * username. Unlike bindPhone, it does not show loading first, though both outcomes hide it.
     */
    public void sendSms(String phone, String image, String key, OnInterfaceCalled call) {
        ReqSendBindOrChangeBindSms req = new ReqSendBindOrChangeBindSms();
        req.phone = phone;
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.type = "1";
        req.captcha = image;
        req.random = key;

        // The channel is chosen the same way as in bindPhone.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().sendBindOrChangeBindSms(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
                        getView().hideLoading();
                        if (call != null) {//发送失败
                            call.onCall(false);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // A fixed message confirms the send before the callback runs.
                        getView().showToast("\u77ed\u4fe1\u5df2\u53d1\u9001");
                        getView().hideLoading();
                        if (call != null) {//发送成功
                            call.onCall(true);
                        }
                    }
                });
    }

}
