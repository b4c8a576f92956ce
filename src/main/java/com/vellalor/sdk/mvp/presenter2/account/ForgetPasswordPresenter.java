/*
 * Drives the phone-based password reset: sendSms asks the server to text a code and stores the
 * returned user list, and checkCode verifies the code for a user id and keeps the returned check
 * token. Both requests carry a device pseudo id and a channel id from HumeSDK or
 * DeviceManager.agentid, run on an IO thread and report on the main thread through an optional
 * OnInterfaceCalled. The check token is stored in the static Constants.CHECK_TOKEN, so any later
 * step reads it from there and not from this presenter.
 */
package com.vellalor.sdk.mvp.presenter2.account;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.account.CheckForgetPasswordEntity;
import com.vellalor.sdk.bean.account.UserListEntity;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqCheckForgetPasswordCode;
import com.vellalor.sdk.service.net.req.ReqSendForgetPasswordSms;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.util.Constants;
import com.ql.sdk.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordPresenter extends BasePresenter {


    /**
     * Shows the view's loading indicator; both handlers hide it before they invoke the callback.
     */
    public void checkCode(String tel, String code, String userid, OnInterfaceCalled call) {
        getView().showLoading();
        ReqCheckForgetPasswordCode req = new ReqCheckForgetPasswordCode();

        req.phone = tel;
        req.code = code;
        req.imeil = Util.getUniquePsuedoID();
        req.userId = userid;

        // A non-empty HumeSDK channel must parse as an int; null or empty uses agentid.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }

        ServiceApi2.getInstance().checkForgetPasswordCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<CheckForgetPasswordEntity>>() {

                    @Override
                    public void onFail(String errorMessage) {


                        getView().showToast(errorMessage);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false);
                        }

                    }

                    @Override
                    public void onSuccess(BaseResponse<CheckForgetPasswordEntity> baseResponse) {


                        // A success response is expected to carry data. Because the field is
                        // static, its checkToken replaces any token stored by an earlier check.
                        Constants.CHECK_TOKEN = baseResponse.data.checkToken;
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(true);
                        }
                    }
                });
    }

    /**
     * The phone, captcha and random values are sent exactly as given; the method does no local
     * validation on them.
     */
    public void sendSms(String tel, String captcha, String random, OnInterfaceCalled call) {
        ReqSendForgetPasswordSms req = new ReqSendForgetPasswordSms();

        req.phone = tel;
        req.imeil = Util.getUniquePsuedoID();
        req.captcha = captcha;
        req.random = random;

        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }

        ServiceApi2.getInstance().sendForgetPasswordSms(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserListEntity>>() {

                    @Override
                    public void onFail(String errorMessage) {

                        getView().showToast(errorMessage);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false);
                        }

                    }

                    @Override
                    public void onSuccess(BaseResponse<UserListEntity> baseResponse) {

                        // The returned user list is saved in UserManager before the toast and the
                        // callback, so the callback can already read it.
                        UserManager.getInstance().setUserList(baseResponse.data);
                        getView().showToast("短信已发送");
                        if (call != null) {
                            call.onCall(true);
                        }
                    }
                });
    }
}
