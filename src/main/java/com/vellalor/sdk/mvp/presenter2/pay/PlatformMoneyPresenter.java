/*
 * Builds signed-in requests for a platform currency payment, the payment-type list, the currency
 * balance and a paged payment-detail history, and sends them through ServiceApi2. Each request
 * runs on an IO thread, and its reply is handled on the Android main thread. Every method first
 * shows the view's loading state and fills in the stored token and a channel id. That id is the
 * HumeSDK channel parsed as an integer when it is non-empty, otherwise DeviceManager.agentid. The
 * first three methods report through an optional callback, while the detail history keeps a page
 * counter and an accumulated list across calls and pushes the whole list to the view.
 */
package com.vellalor.sdk.mvp.presenter2.pay;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.pay.PayBean;
import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.bean.pay.PayTypeBean;
import com.vellalor.sdk.bean.pay.PlatformBean;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqPlatformMoney;
import com.vellalor.sdk.service.net.req.ReqPlatformPayDetails;
import com.vellalor.sdk.service.net.req.ReqPlatformPayType;
import com.vellalor.sdk.service.net.req.ReqToken;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlatformMoneyPresenter extends BasePresenter {
    /**
     * Next page to request for the detail history. It is 1 after construction or a refresh and
     * moves forward only when a page arrives, so a failed load asks for the same page again.
     */
    private int lastPage = 1;
    /**
     * Every detail item loaded since the last refresh; this same list object is handed to the view
     * after each page.
     */
    private final List<PayDetailsItem> list = new ArrayList<>();

    /**
     * The username comes from the caller here rather than from UserManager. On success the
     * callback gets true and the PayBean; on failure it gets false and null after the error is
     * shown as a toast.
     */
    public void pay(String payType, String amount, String accountType, String username, OnInterfaceCalledData call) {
        getView().showLoading();
        ReqPlatformMoney req = new ReqPlatformMoney();
        req.username = username;
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.payType = payType;
        req.amount = amount;
        req.accountType = accountType;
        // A non-empty channel that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException, after the loading state is already shown and before any request
        // goes out.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        // subscribeOn runs the call on the IO scheduler, and observeOn brings both callbacks back
        // to the main thread, where the view may be touched.
        ServiceApi2.getInstance().platformMoney(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PayBean>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false, null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayBean> response) {
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(true, response.data);
                        }
                    }
                });
    }

    /**
     * The callback receives true with the list of payment types from the response, or false with
     * null on failure.
     */
    public void payTypeList(OnInterfaceCalledData call) {
        getView().showLoading();
        ReqPlatformPayType req = new ReqPlatformPayType();
        req.username = UserManager.getInstance().getUsername(getView().getContext());
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().platformPayType(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<PayTypeBean>>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false, null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PayTypeBean>> response) {
                        getView().hideLoading();
                        List<PayTypeBean> list = response.data;
                        if (call != null) {
                            call.onCall(true, list);
                        }
                    }
                });
    }

    /**
     * Only the token and channel id are sent; the callback receives the PlatformBean, or false
     * with null.
     */
    public void platformMoney(OnInterfaceCalledData call) {
        getView().showLoading();
        ReqToken req = new ReqToken();
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().getPlatformCurrency(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PlatformBean>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false, null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<PlatformBean> response) {
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(true, response.data);
                        }
                    }
                });
    }

    /**
     * Loads one page of ten detail items filtered by month and type. Pass isRefresh true to start
     * again from page 1 and replace the shown list, or false to append the next page.
     */
    public void platformPayDetails(boolean isRefresh, String month, String type) {
        getView().showLoading();
        ReqPlatformPayDetails req = new ReqPlatformPayDetails();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        req.page = String.valueOf(lastPage);
        req.pageSize = "10";
        req.month = month;
        req.type = type;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().platformPayDetails(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<PayDetailsItem>>>() {
                    // On failure, lastPage and list are left unchanged.
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PageBean<PayDetailsItem>> response) {
                        getView().hideLoading();
                        // When the server's last page equals the page just requested, the view is
                        // told there is no more to load. With lastPage 3 in the reply, requesting
                        // page 1 keeps loading enabled and moves the counter to 2, while
                        // requesting page 3 disables it and moves the counter to 4.
                        int listLastPage = response.data.lastPage;
                        ((IViewContract.IRefreshView) getView()).enableNoMore(listLastPage == lastPage);
                        lastPage++;
                        List<PayDetailsItem> data = response.data.data;
                        // Only a refresh reports the empty state and drops old items, so an empty
                        // later page leaves the list as it was.
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(data.size() == 0);
                            list.clear();
                        }
                        // The whole accumulated list goes to the view, not just the new page.
                        // These casts need the view to implement IRefreshView and
                        // IPlatformPayView, or a ClassCastException is thrown.
                        list.addAll(data);
                        ((IViewContract.IPlatformPayView) getView()).platformPayList(list);
                    }
                });
    }
}
