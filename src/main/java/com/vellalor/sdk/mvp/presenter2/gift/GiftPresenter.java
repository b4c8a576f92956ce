/*
 * Loads the gift list page by page into a list kept across calls, and claims one gift by id. Each
 * request sends the username, token and a channel id, runs on the io scheduler and reports back on
 * the Android main thread. Paging state persists, so a refresh starts again at page one and later
 * calls append the next pages.
 */
package com.vellalor.sdk.mvp.presenter2.gift;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.gift.GiftItem;
import com.vellalor.sdk.bean.gift.GiftReceiveBean;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqGift;
import com.vellalor.sdk.service.net.req.ReqGiftReceive;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftPresenter extends BasePresenter {
    /**
     * Next page to request: starts at 1, is reset by a refresh and advances only after a
     * successful load, so a failed load retries the same page.
     */
    private int lastPage = 1;
    /**
     * Every item loaded since the last refresh; the view always receives this whole list, not just
     * the newest page.
     */
    private final List<GiftItem> list = new ArrayList<>();

    public void gift(boolean isRefresh) {
        getView().showLoading();
        ReqGift req = new ReqGift();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        req.page = String.valueOf(lastPage);
        req.pageSize = "10";
        // The channel is the HumeSDK value when it is non-empty, otherwise DeviceManager.agentid;
        // a non-numeric channel string makes Integer.parseInt throw before any request is sent.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().gift(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<GiftItem>>>() {
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
                        getView().hideLoading();
                    }

                    // The view must implement both IRefreshView and IGiftView, because the result
                    // is delivered through a cast to each.
                    @Override
                    public void onSuccess(BaseResponse<PageBean<GiftItem>> response) {
                        getView().hideLoading();
                        // The response's lastPage is the server's final page, while the field is
                        // the page just requested. With a server last page of 3, loads of pages 1
                        // and 2 leave more enabled, and the page 3 load reports no more and sets
                        // the field to 4.
                        int current_page = response.data.lastPage;
                        ((IViewContract.IRefreshView) getView()).enableNoMore(current_page == lastPage);
                        lastPage++;

                        final List<GiftItem> li = response.data.data;

                        // Only a refresh reports an empty result and drops earlier items, so an
                        // empty later page leaves the list as it was.
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(li.size() == 0);
                            list.clear();
                        }
                        list.addAll(li);
                        ((IViewContract.IGiftView) getView()).giftList(list);
                    }
                });
    }

    /**
     * The callback may be null; on success it gets true and the code from the response data, on
     * failure false and null.
     */
    public void giftReceive(String get_id, OnInterfaceCalledData call) {
        getView().showLoading();
        ReqGiftReceive req = new ReqGiftReceive();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.id = get_id;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().giftReceive(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<GiftReceiveBean>>() {
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(false, null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<GiftReceiveBean> response) {
                        getView().hideLoading();
                        if (call != null) {
                            call.onCall(true, response.data.code);
                        }
                    }
                });
    }

}
