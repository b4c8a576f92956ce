/*
 * Submits a real-name certification (name and ID number) for the current user and reports the
 * outcome to the view and to an optional callback. The request also carries the stored username
 * and token, plus a channel id taken from HumeSDK, or from DeviceManager.agentid when HumeSDK
 * returns no channel. The call runs on an IO thread and both result handlers run on the main
 * thread, so they can touch the view directly.
 */
package com.vellalor.sdk.mvp.presenter2;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqCertification;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CertificationPresenter extends BasePresenter {
    public void certification(String realname, String idcard, OnInterfaceCalled call) {
        // The loading indicator shown here is hidden in both onFail and onSuccess, so every
        // finished request clears it.
        getView().showLoading();

        ReqCertification req = new ReqCertification();

        req.realname = realname;
        req.idcard = idcard;

        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);

        req.token = UserManager.getInstance().getToken(getView().getContext());
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to agentid;
        // otherwise the channel string must parse as a decimal int, e.g. "105" gives channel_id
        // 105.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }


        ServiceApi2.getInstance().certification(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(String errorMessage) {


                        getView().showToast(errorMessage);
                        getView().hideLoading();

                        if (call != null) {
                            call.onCall(false);
                        }

                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {

                        getView().showToast("认证成功");
                        getView().hideLoading();
                        // The view is closed before the callback fires with true, so the callback
                        // cannot rely on the certification screen still being open.
                        getView().close();

                        if (call != null) {
                            call.onCall(true);
                        }

                    }
                });

    }
}
