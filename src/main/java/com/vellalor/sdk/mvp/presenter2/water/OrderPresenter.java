/*
 * Loads a paged order list, one order's details and order cancellation from ServiceApi2, and hands
 * each result to the attached view. Every request carries the current user name, token and a
 * channel id from setChannel. Each request runs on the io scheduler and reports back on the main
 * thread, where loading is hidden on both success and failure. order keeps a page cursor and an
 * accumulated list across calls: a refresh resets both, and later calls append the next page. The
 * view must implement IRefreshView and IOrderView for order, and IWaterDetailsView for orderInfo,
 * because the results are cast to those interfaces.
 */
package com.vellalor.sdk.mvp.presenter2.water;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.water.OrderInfoBean;
import com.vellalor.sdk.bean.water.OrderItem;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqOrder;
import com.vellalor.sdk.service.net.req.ReqOrderInfo;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter {
    /**
     * The next page to request, starting at 1. onSuccess increments it after each page arrives,
     * and a refresh resets it to 1 before the request is built.
     */
    private int lastPage = 1;
    /**
     * Holds all orders loaded since the last refresh. The view receives this same list object on
     * every call, not just the newest page.
     */
    private final List<OrderItem> list = new ArrayList<>();

    /**
     * With isRefresh true, the request starts over at page 1 and the result replaces the list.
     * With false, it fetches the page after the last one loaded and appends it. month and type go
     * to the server unchanged.
     */
    public void order(boolean isRefresh, String month, String type) {
        getView().showLoading();
        ReqOrder req = new ReqOrder();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        req.page = String.valueOf(lastPage);
        // The page size is fixed at ten and, like page, is sent as a string.
        req.pageSize = "10";
        req.month = month;
        req.type = type;
        setChannel(req);
        ServiceApi2.getInstance().order(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<OrderItem>>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PageBean<OrderItem>> response) {
                        getView().hideLoading();
                        ((IViewContract.IRefreshView) getView()).enableNoMore(response.data.lastPage == lastPage);
                        lastPage++;
                        List<OrderItem> data = response.data.data;
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(data.size() == 0);
                            // The old orders are cleared only after the reply arrives, so a failed
                            // refresh leaves the previous list untouched.
                            list.clear();
                        }
                        list.addAll(data);
                        ((IViewContract.IOrderView) getView()).orderList(list);
                    }
                });
    }

    /**
     * Requests one order's details, using the same user, token and channel fields that cancelOrder
     * sends, both built by request.
     */
    public void orderInfo(String type, String orderId) {
        getView().showLoading();
        ServiceApi2.getInstance().orderInfo(request(type, orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<OrderInfoBean>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderInfoBean> response) {
                        getView().hideLoading();
                        ((IViewContract.IWaterDetailsView) getView()).waterDetails(response.data);
                    }
                });
    }

    /**
     * When call is not null, it gets false on failure (after the toast) and true on success. The
     * response body itself is not read.
     */
    public void cancelOrder(String type, String orderId, OnInterfaceCalled call) {
        getView().showLoading();
        ServiceApi2.getInstance().cancelOrder(request(type, orderId))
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

    /**
     * Builds the request shared by orderInfo and cancelOrder. It reads the user name with the same
     * false flag that order uses.
     */
    private ReqOrderInfo request(String type, String orderId) {
        ReqOrderInfo req = new ReqOrderInfo();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.type = type;
        req.orderId = orderId;
        setChannel(req);
        return req;
    }

    /**
     * Sets the channel id: DeviceManager.agentid when HumeSDK reports no channel text, otherwise
     * that text parsed as an int. The text must be a decimal integer, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void setChannel(com.vellalor.sdk.entity.BaseRequset req) {
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
    }
}
