/*
 * Loads the signed-in user's own gifts page by page, filtered by a status string sent as the
 * request type, and gives the view the list built up since the last refresh. It follows the same
 * paging rules as the gift list: lastPage is reset by a refresh and advanced only after a success.
 * It is compared with the server's last page to turn off further loading.
 */
package com.vellalor.sdk.mvp.presenter2.gift;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.gift.MyGiftItem;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqMyGift;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyGiftPresenter extends BasePresenter {
    private int lastPage = 1;
    private final List<MyGiftItem> list = new ArrayList<>();

    /**
     * Passing a new status without isRefresh appends the new items to those already held and
     * carries on from the current page number.
     */
    public void myGift(boolean isRefresh, String status) {
        getView().showLoading();
        ReqMyGift req = new ReqMyGift();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        req.page = String.valueOf(lastPage);
        req.pageSize = "10";
        req.type = status;
        if (TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))) {
            req.channel_id = DeviceManager.agentid;
        } else {
            req.channel_id = Integer.parseInt(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().myGift(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<MyGiftItem>>>() {
                    @Override
                    public void onFail(String error) {
                        getView().showToast(error);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PageBean<MyGiftItem>> response) {
                        getView().hideLoading();
                        // With a server last page of 1, the first load at page 1 reports no more,
                        // and lastPage then becomes 2.
                        int current_page = response.data.lastPage;
                        ((IViewContract.IRefreshView) getView()).enableNoMore(current_page == lastPage);
                        lastPage++;

                        final List<MyGiftItem> li = response.data.data;

                        // The empty-state flag and the clearing of old items only happen on
                        // refresh; later pages are simply appended before the whole list goes to
                        // IMyGiftView.
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(li.size() == 0);
                            list.clear();
                        }
                        list.addAll(li);
                        ((IViewContract.IMyGiftView) getView()).myGiftList(list);
                    }
                });
    }
}
