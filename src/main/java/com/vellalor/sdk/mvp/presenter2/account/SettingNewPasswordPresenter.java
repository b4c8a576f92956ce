/*
 * Sends a new password and its repeat, together with Constants.CHECK_TOKEN, a device id from
 * Util.getUniquePsuedoID and a channel id, to the server's reset endpoint. A loading state is
 * shown until the reply arrives. The result is reported by toast and by an optional callback.
 */
package com.vellalor.sdk.mvp.presenter2.account;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqReSettingPassword;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.util.Constants;
import com.ql.sdk.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//设置新的密码
public class SettingNewPasswordPresenter extends BasePresenter {

    /**
     * 设置新的密码
     */
    public void reSettingPassword( String password, String rePassword, final OnInterfaceCalled call) {
        // Both onFail and onSuccess hide this loading state, so it never outlives the request.
        getView().showLoading();
        ReqReSettingPassword reSettingPassword = new ReqReSettingPassword();
        reSettingPassword.password = password;
        reSettingPassword.rePassword = rePassword;
        reSettingPassword.checkToken = Constants.CHECK_TOKEN;
        reSettingPassword.imeil = Util.getUniquePsuedoID();
        // An empty HumeSDK channel falls back to agentid. Otherwise the channel string is parsed
        // as an integer, which throws if it is not numeric.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            reSettingPassword.channel_id = DeviceManager.agentid; //默认渠道
        }else {
            reSettingPassword.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().resettingPassword(reSettingPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(String message) {
                        getView().showToast(message);

                        getView().hideLoading();
                        // The callback is optional. It gets false on failure and true on success.
                        if (call != null) call.onCall(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getView().showToast("设置完成");


                        getView().hideLoading();
                        if (call != null) call.onCall(true);
                    }


                });
    }


}
