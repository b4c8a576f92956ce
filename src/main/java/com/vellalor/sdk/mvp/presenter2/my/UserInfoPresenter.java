/*
 * Fetches the current user's profile and stores it in UserManager, reporting success or failure to
 * an optional callback. Unlike the other presenters here, it checks for a missing view both before
 * and after the request.
 */
package com.vellalor.sdk.mvp.presenter2.my;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.my.UserInfoBean;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.service.net.req.ReqUserInfo;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter{
    public void getUserInfo(OnInterfaceCalled onInterfaceCalled) {
        // Without an attached view there is no context for the username, token or channel, so the
        // callback gets false and no request is sent.
        if(getView() == null) {
            if (onInterfaceCalled != null) {
                onInterfaceCalled.onCall(false);
            }
            return;
        }
        getView().showLoading();
        ReqUserInfo req = new ReqUserInfo();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if(TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            req.channel_id = DeviceManager.agentid;
        }else{
            req.channel_id = Integer.valueOf(HumeSDK.getChannel(getView().getContext()));
        }

        ServiceApi2.getInstance()
                .userInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> bean) {
                        // The profile is stored even if the view has gone away in the meantime, so
                        // UserManager holds the fresh data either way.
                        UserManager.getInstance().setUserInfo(bean.data);

                        // The view can detach while the request is in flight. These null checks
                        // keep the callbacks from touching a missing view, while the callback is
                        // still told the outcome.
                        if(getView() != null) {
                            getView().hideLoading();
                        }
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(true);
                        }
                    }
                    @Override
                    public void onFail(String message) {
                        if(getView() != null) {
                            getView().showToast(message);
                            getView().hideLoading();
                        }
                        if (onInterfaceCalled != null) {
                            onInterfaceCalled.onCall(false);
                        }
                    }
                });
    }
}
