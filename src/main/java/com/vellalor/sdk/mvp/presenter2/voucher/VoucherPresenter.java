/*
 * Pages through the vouchers offered to the user and claims one by id. It uses ServiceApi2, with
 * the request run on an IO thread and the result delivered on the main thread. Each request
 * carries the stored username, token and a channel id. That id is taken from the HumeSDK channel
 * when present, otherwise from DeviceManager.agentid. The voucher list builds up in a field across
 * calls and goes whole to the view, while a claim reports through an optional success flag.
 */
package com.vellalor.sdk.mvp.presenter2.voucher;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.voucher.VoucherItem;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqListBase;
import com.vellalor.sdk.service.net.req.ReqVoucherReceive;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VoucherPresenter extends BasePresenter {
    /**
     * Next page number. It is 1 at first and after a refresh, and it is incremented only in
     * onSuccess, so a failed page is requested again next time.
     */
    private int lastPage = 1;
    private final List<VoucherItem> list = new ArrayList<>();

    /**
     * Takes no type filter; each page holds ten items. isRefresh true restarts at page 1 and
     * replaces the list.
     */
    public void voucher(boolean isRefresh) {
        getView().showLoading();
        ReqListBase req = new ReqListBase();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        req.page = String.valueOf(lastPage);
        req.pageSize = "10";
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            // Integer.parseInt throws NumberFormatException for a non-empty channel that is not
            // numeric, so no request is made.
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().voucher(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<VoucherItem>>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PageBean<VoucherItem>> response) {
                        getView().hideLoading();
                        // A reply with lastPage 1 to the first request turns loading more off at
                        // once. The counter still moves to 2, so only a refresh restarts paging.
                        int listLastPage = response.data.lastPage;
                        ((IViewContract.IRefreshView) getView()).enableNoMore(listLastPage == lastPage);
                        lastPage++;
                        List<VoucherItem> data = response.data.data;
                        // On refresh an empty page shows the no-data state, and earlier items are
                        // cleared before the new ones are added.
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(data.size() == 0);
                            list.clear();
                        }
                        // The view must implement IRefreshView and IVoucherView, and it always
                        // receives the full accumulated list.
                        list.addAll(data);
                        ((IViewContract.IVoucherView) getView()).voucherList(list);
                    }
                });
    }


    /**
     * Claims the voucher with the given id. The callback receives true or false, never the
     * response body.
     */
    public void voucherReceive(String id, OnInterfaceCalled call) {
        getView().showLoading();
        ReqVoucherReceive req = new ReqVoucherReceive();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.id = id;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().voucherReceive(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(true);
                        }
                    }
                });
    }
}
