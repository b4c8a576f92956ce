/*
 * Loads the withdrawal records of one type ten at a time, accumulating pages in one list that is
 * handed to an IRefreshDataView. lastPage is the next page to request: a refresh resets it to 1,
 * and each successful response advances it by one. The view is told when the final page has
 * arrived and, on refresh, whether the first page is empty.
 */
package com.rennonix.hongbao.presenter;

import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.base.BasePresenter;
import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.bean.request.ReqMyWithdraw;
import com.rennonix.hongbao.bean.response.MyWithdrawItem;
import com.rennonix.hongbao.bean.response.PageBean;
import com.rennonix.hongbao.servce.serviceapi.DefaultObserver;
import com.rennonix.hongbao.servce.serviceapi.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyWithdrawPresenter extends BasePresenter {
    /**
     * Next page to ask for, starting at 1; it moves only after success, so a failed request is
     * retried with the same page.
     */
    private int lastPage = 1;
    /**
     * All withdrawal records loaded so far; the same list object is passed to the view on every
     * successful load.
     */
    private final List<MyWithdrawItem> list = new ArrayList<>();

    public void getMyWithdraw(final boolean isRefresh, String type) {
        if (getView() != null) {
            getView().showLoading();
        }
        ReqMyWithdraw reqBaseInfo = new ReqMyWithdraw();
        // A refresh restarts from page 1 here, but the old items stay in list until the first page
        // comes back.
        if (isRefresh) {
            lastPage = 1;
        }
        reqBaseInfo.page = String.valueOf(lastPage);
        reqBaseInfo.pageSize = "10";
        reqBaseInfo.type = type;

        ServiceApi.getInstance().getMyWithdraw(reqBaseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<MyWithdrawItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<MyWithdrawItem>> data) {
                        // Equality between the server's lastPage and the page just requested marks
                        // the end. Example: server reports 1 and page 1 was requested, so
                        // enableNoMore(true) is sent even on a refresh.
                        int currentPage = data.data.lastPage;
                        if (getView() != null) {
                            ((IViewContract.IRefreshView) getView()).enableNoMore(currentPage == lastPage);
                        }
                        lastPage++;

                        List<MyWithdrawItem> data1 = data.data.data;
                        if (isRefresh) {
                            if (getView() != null) {
                                ((IViewContract.IRefreshView) getView()).notDate(data1.size() == 0);
                            }
                            // Cleared only on refresh and only after success, so a failed refresh
                            // keeps the earlier records visible.
                            list.clear();
                        }
                        list.addAll(data1);

                        if (getView() != null) {
                            getView().hideLoading();
                            ((IViewContract.IRefreshDataView) getView()).list(list);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (getView() != null) {
                            getView().showToast(message);
                            getView().hideLoading();
                        }
                    }
                });
    }
}
