/*
 * Runs the message screen: a paged message list, the details of one message, and marking every
 * message as read. The list uses the same paging rules as the gift presenters, with lastPage and
 * list kept across calls and reset by a refresh. Each request sends the token and a channel id,
 * runs on the io scheduler and reports back on the main thread. On failure it shows the error text
 * as a toast.
 */
package com.vellalor.sdk.mvp.presenter2.my;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.my.MessageDetailsBean;
import com.vellalor.sdk.bean.my.MessageItem;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqAllRead;
import com.vellalor.sdk.service.net.req.ReqListBase;
import com.vellalor.sdk.service.net.req.ReqMessageDetails;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter {
    /**
     * Next page to request for message; a refresh resets it to 1, and each successful page adds
     * one.
     */
    private int lastPage = 1;
    /**
     * Messages loaded since the last refresh, passed whole to the view each time a page arrives.
     */
    private final List<MessageItem> list = new ArrayList<>();

    /**
     * Marks all messages read using only the token and channel. The optional callback gets true on
     * success and false on failure. The held list and page number are not touched.
     */
    public void allRead(OnInterfaceCalled call) {
        getView().showLoading();
        ReqAllRead req = new ReqAllRead();
        req.token = UserManager.getInstance().getToken(getView().getContext());
        // The channel is the HumeSDK value when it is non-empty, otherwise DeviceManager.agentid;
        // a non-numeric value makes Integer.parseInt throw.
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().allRead(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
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
     * Loads one page of messages; a refresh restarts at page 1 and replaces the held list, and any
     * other call appends the page.
     */
    public void message(boolean isRefresh) {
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
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().message(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<MessageItem>>>() {
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
                        getView().hideLoading();
                    }

                    // The view must implement IRefreshView and IMessageView for the casts in this
                    // handler to succeed.
                    @Override
                    public void onSuccess(BaseResponse<PageBean<MessageItem>> response) {
                        getView().hideLoading();
                        // With a server last page of 2, the page 1 load leaves more enabled, the
                        // page 2 load reports no more, and lastPage ends at 3.
                        int current_page = response.data.lastPage;
                        ((IViewContract.IRefreshView) getView()).enableNoMore(current_page == lastPage);
                        lastPage++;

                        final List<MessageItem> li = response.data.data;

                        // An empty first page tells the view there is no data; an empty later page
                        // adds nothing but still advances lastPage.
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(li.size() == 0);
                            list.clear();
                        }
                        list.addAll(li);
                        ((IViewContract.IMessageView) getView()).message(list);
                    }
                });
    }

    /**
     * Fetches one message by id and passes its details to the view, which must implement
     * IMessageDetailsView for the cast to succeed.
     */
    public void messageDetails(String id) {
        getView().showLoading();
        ReqMessageDetails req = new ReqMessageDetails();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        req.id = id;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().messageDetails(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MessageDetailsBean>>() {
                    // Failure only shows a toast and hides loading; there is no callback, so the
                    // view gets no details call.
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<MessageDetailsBean> response) {
                        ((IViewContract.IMessageDetailsView) getView()).messageDetails(response.data);
                        // Loading is hidden only after the details have been handed to the view.
                        getView().hideLoading();
                    }
                });
    }


}
