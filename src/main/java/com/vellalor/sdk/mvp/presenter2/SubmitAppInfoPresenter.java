/*
 * Reports the app's channel id to the server in a fire-and-forget request. Only channel_id is set
 * on the request, taken from HumeSDK or, when that is empty, from DeviceManager.agentid. Both
 * result handlers are empty, so neither success nor failure reaches the caller or any view.
 */
package com.vellalor.sdk.mvp.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqSubmitAppInfo;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubmitAppInfoPresenter extends BasePresenter {


    /**
     * Uses only the passed context, so it can run without an attached view; the method returns
     * before the request completes.
     */
    public void submitAppInfo(Context context) {

        ReqSubmitAppInfo req = new ReqSubmitAppInfo();

        if (TextUtils.isEmpty(HumeSDK.getChannel(context))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(context));
        }

        ServiceApi2.getInstance().submitAppInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(String errorMessage) {


                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {

                    }
                });
    }

}
