/*
 * Sends a password change for the signed-in user. The old, new and repeated passwords go out with
 * the stored username, token and channel id. The result is shown on the view and passed to the
 * optional callback as true or false.
 */
package com.vellalor.sdk.mvp.presenter2.my;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqUpdatePassword;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePasswordPresenter extends BasePresenter {
    public void updatePassword(String oldPassword, String newPassword, String rePassword, OnInterfaceCalled onInterfaceCalled) {
        getView().showLoading();
        ReqUpdatePassword req = new ReqUpdatePassword();
        // All three passwords are sent exactly as given; this method does not compare the new and
        // repeated values itself.
        req.oldPassword = oldPassword;
        req.newPassword = newPassword;
        req.rePassword = rePassword;
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        // Same channel rule as the other presenters: a non-empty HumeSDK channel is parsed with
        // Integer.valueOf, otherwise DeviceManager.agentid is used.
        if(TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            req.channel_id = DeviceManager.agentid;
        }else{
            req.channel_id = Integer.valueOf(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().updatePassword(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> bean) {
                        // On success the toast reads "password change completed"; on failure the
                        // server's message is shown instead. Either way the loading indicator is
                        // hidden before the callback runs.
                        getView().showToast("密码修改完成");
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
