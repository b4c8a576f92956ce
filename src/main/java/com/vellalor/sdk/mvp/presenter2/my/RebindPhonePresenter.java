/*
 * Drives the phone-rebinding flow for the signed-in user. Each public method fills a request with
 * the stored username and token plus a channel id, sends it through ServiceApi2 on an IO thread,
 * and reports back on the main thread through the view and an optional OnInterfaceCalled callback
 * with true or false. checkUnbindPhoneCode and unbindPhone share state through the static
 * Constants.CHECK_TOKEN: the check stores the token from its response, and unbindPhone later sends
 * whatever value that field holds, so the check has to succeed first.
 */
package com.vellalor.sdk.mvp.presenter2.my;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.my.CheckUnbindPhoneBean;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqCheckUnbindPhoneCode;
import com.vellalor.sdk.service.net.req.ReqSendBindOrChangeBindSms;
import com.vellalor.sdk.service.net.req.ReqUnbindPhone;
import com.vellalor.sdk.service.net.req.ReqUnbindPhoneCode;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.util.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RebindPhonePresenter extends BasePresenter {


    /**
     * Requests a code for the current account, passing the captcha answer and its random value. On
     * success the view shows "SMS sent" and the callback gets true; on failure the server message
     * is shown and the callback gets false.
     */
    public void unbindPhoneCode(String captcha, String random, OnInterfaceCalled onInterfaceCalled) {
        getView().showLoading();
        ReqUnbindPhoneCode req = new ReqUnbindPhoneCode();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.captcha = captcha;
        req.random = random;
        // The channel id comes from HumeSDK when that returns a non-empty string, otherwise from
        // DeviceManager.agentid. Integer.valueOf needs a decimal string: "12" becomes 12, while a
        // non-numeric value throws NumberFormatException before any request is made.
        if(TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            req.channel_id = DeviceManager.agentid;
        }else{
            req.channel_id = Integer.valueOf(HumeSDK.getChannel(getView().getContext()));
        }
        // The call runs on the RxJava IO scheduler and its result is delivered on the Android main
        // thread, so the view calls in both callbacks happen on the UI thread.
        ServiceApi2.getInstance().unbindPhoneCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> bean) {
                        getView().showToast("短信已发送");
                        getView().hideLoading();
                        // The callback is optional; a null one simply gets no notification.
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(true);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        getView().showToast(message);
                        getView().hideLoading();
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(false);
                        }
                    }
                });
    }

    /**
     * Finishes the rebind by sending the received code and the new phone number. The loading
     * indicator is hidden in both outcomes before the callback runs.
     */
    public void unbindPhone(String code, String phone, OnInterfaceCalled onInterfaceCalled) {
        getView().showLoading();
        ReqUnbindPhone req = new ReqUnbindPhone();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.code = code;
        req.phone = phone;
        // Reads the shared static token at call time. checkUnbindPhoneCode sets it on success, so
        // calling this first sends whatever the field held before.
        req.checkToken = Constants.CHECK_TOKEN;
        if(TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            req.channel_id = DeviceManager.agentid;
        }else{
            req.channel_id = Integer.valueOf(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().unbindPhone(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> bean) {
                        getView().showToast("换绑成功");
                        getView().hideLoading();
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(true);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        getView().showToast(message);
                        getView().hideLoading();
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(false);

                        }
                    }
                });
    }

    /**
     * Asks for an SMS to the given phone number. Unlike the other methods here, the request
     * carries the token but no username.
     */
    public void sendSms(String phone, String captcha, String random, OnInterfaceCalled onInterfaceCalled) {
        ReqSendBindOrChangeBindSms req = new ReqSendBindOrChangeBindSms();
        req.phone = phone;
        req.token = UserManager.getInstance().getToken(getView().getContext());
        // The type is fixed at "2" for every call from this method.
        req.type = "2";
        req.captcha = captcha;
        req.random = random;
        if(TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            req.channel_id = DeviceManager.agentid;
        }else{
            req.channel_id = Integer.valueOf(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().sendBindOrChangeBindSms(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> bean) {
                        getView().showToast("短信已发送");
                        getView().hideLoading();
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(true);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        getView().showToast(message);
                        getView().hideLoading();
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(false);
                        }
                    }
                });
    }

    /**
     * Verifies the submitted code. No toast appears on success; the loading indicator is hidden
     * and the callback gets true.
     */
    public void checkUnbindPhoneCode(String code, OnInterfaceCalled onInterfaceCalled) {
        getView().showLoading();
        ReqCheckUnbindPhoneCode req = new ReqCheckUnbindPhoneCode();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.code = code;
        if(TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            req.channel_id = DeviceManager.agentid;
        }else{
            req.channel_id = Integer.valueOf(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().checkUnbindPhone(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<CheckUnbindPhoneBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckUnbindPhoneBean> bean) {
                        // Saves the response's checkToken into the static Constants field for the
                        // following unbindPhone call; a later successful check overwrites it.
                        Constants.CHECK_TOKEN = bean.data.checkToken;
                        getView().hideLoading();
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(true);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        getView().showToast(message);
                        getView().hideLoading();
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(false);
                        }
                    }
                });
    }
}
