/*
 * Fetches the privacy policy for the current channel and passes the returned PrivacyPolicyBean to
 * the caller. The view's loading indicator is shown first and hidden in both outcomes. A failure
 * also shows a toast and hands the error text, not data, to the callback.
 */
package com.vellalor.sdk.mvp.presenter2;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PrivacyPolicyBean;
import com.vellalor.sdk.entity.BaseRequset;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivacyPolicyPresenter extends BasePresenter {


    public void privacyPolicy(OnInterfaceCalledData call) {
        getView().showLoading();

        // The returned instance is discarded; the call is made only for any setup getInstance
        // performs with the view's context before agentid is read below.
        DeviceManager.getInstance(getView().getContext());

        BaseRequset req = new BaseRequset();


        // Same channel rule as the other requests: a non-empty HumeSDK channel is parsed as an
        // int, otherwise agentid is used.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }

        ServiceApi2.getInstance().privacyPolicy(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PrivacyPolicyBean>>() {

                    @Override
                    public void onFail(String errorMessage) {


                        getView().showToast(errorMessage);
                        getView().hideLoading();

                        if (call != null) {
                            call.onCall(false, errorMessage);
                        }

                    }

                    @Override
                    public void onSuccess(BaseResponse<PrivacyPolicyBean> baseResponse) {

                        getView().hideLoading();

                        if (call != null) {

                            // The callback's second argument is the policy bean on success and the
                            // error message on failure, so the boolean tells the receiver which
                            // one it got.
                            call.onCall(true, baseResponse.data);
                        }

                    }
                });
    }

}
