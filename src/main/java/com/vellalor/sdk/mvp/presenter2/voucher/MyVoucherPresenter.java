/*
 * Loads the user's vouchers of a given type page by page and redeems a voucher code. Each request
 * goes through ServiceApi2 on an IO thread, and the reply is handled on the main thread. Both
 * calls carry the stored username, token and a channel id. That id is the HumeSDK channel when it
 * is non-empty, otherwise DeviceManager.agentid. Paging state lives in lastPage and list, which
 * build up across myVoucher calls until a refresh resets them.
 */
package com.vellalor.sdk.mvp.presenter2.voucher;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.voucher.MyVoucherItem;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqMyVoucher;
import com.vellalor.sdk.service.net.req.ReqVoucherConvert;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherPresenter extends BasePresenter {
    /**
     * Page to request next. It is reset to 1 on refresh and advanced only after a successful
     * reply, so a failed page is asked for again.
     */
    private int lastPage = 1;
    private final List<MyVoucherItem> list = new ArrayList<>();

    /**
     * With isRefresh true this asks for page 1 and replaces the list; with false it appends the
     * next page of ten items for typeId.
     */
    public void myVoucher(boolean isRefresh, String typeId) {
        getView().showLoading();
        ReqMyVoucher req = new ReqMyVoucher();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        req.page = String.valueOf(lastPage);
        req.pageSize = "10";
        req.typeId = typeId;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            // A non-empty channel that is not numeric makes Integer.parseInt throw
            // NumberFormatException before the request is sent.
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().myVoucher(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<MyVoucherItem>>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PageBean<MyVoucherItem>> response) {
                        getView().hideLoading();
                        // Loading more is turned off when the server's last page equals the page
                        // just requested. A reply with lastPage 2 to a page-2 request disables it
                        // and leaves the counter at 3.
                        int listLastPage = response.data.lastPage;
                        ((IViewContract.IRefreshView) getView()).enableNoMore(listLastPage == lastPage);
                        lastPage++;
                        List<MyVoucherItem> data = response.data.data;
                        // Empty-state reporting and clearing happen only on refresh, never when
                        // appending.
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(data.size() == 0);
                            list.clear();
                        }
                        // The view must implement both IRefreshView and IMyVoucherView for these
                        // casts to succeed.
                        list.addAll(data);
                        ((IViewContract.IMyVoucherView) getView()).myVoucherList(list);
                    }
                });
    }

    /**
     * Redeems a voucher code. The optional callback gets only a success flag, and the response
     * body is ignored.
     */
    public void voucherConvert(String code , OnInterfaceCalled call) {
        getView().showLoading();
        ReqVoucherConvert req = new ReqVoucherConvert();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.code = code;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().voucherConvert(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(String errorMsg) {
                        getView().showToast(errorMsg);
                        getView().hideLoading();
                        if(call != null){
                            call.onCall(false);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getView().hideLoading();
                        if(call != null){
                            call.onCall(true);
                        }
                    }
                });
    }
}
