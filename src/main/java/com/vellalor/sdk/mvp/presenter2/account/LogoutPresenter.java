/*
 * Logs the current user out on the server by sending the stored token and channel id. It reports
 * success or failure through the given callback on the main thread. It shows no loading indicator,
 * makes no view call, and does not change any locally stored user data.
 */
package com.vellalor.sdk.mvp.presenter2.account;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.Iface.ILogoutPresenter;
import com.vellalor.sdk.service.net.req.ReqToken;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogoutPresenter extends BasePresenter implements ILogoutPresenter {
    @Override
    public void logout(Context context, final OnInterfaceCalled call) {

        ReqToken req = new ReqToken();
        req.token = UserManager.getInstance().getToken(context);
        // The channel comes from HumeSDK when that value is non-empty, parsed as an int; otherwise
        // agentid is used.
        if (TextUtils.isEmpty(HumeSDK.getChannel(context))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(context));
        }

        ServiceApi2.getInstance().logout(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(String errorMessage) {
                        // call is invoked directly in both handlers, so a non-null callback is
                        // required.
                        call.onCall(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        call.onCall(true);
                    }
                });
    }
}
