/*
 * Loads a paged list of IssueItem entries for the current user, ten per page, and keeps every
 * loaded page in one list that is handed to the view whole after each response. The lastPage field
 * holds the next page to ask for. A refresh resets it to 1 and clears the list, while a load-more
 * call continues from where the last success left off.
 */
package com.vellalor.sdk.mvp.presenter2.my;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.PageBean;
import com.vellalor.sdk.bean.my.IssueItem;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.service.net.req.ReqListBase;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter extends BasePresenter {
    /**
     * Next page number to request. It advances only on success, so after a failure the same page
     * is requested again.
     */
    private int lastPage = 1;
    private final List<IssueItem> list = new ArrayList<>();

    public void service(boolean isRefresh) {
        getView().showLoading();
        ReqListBase req = new ReqListBase();
        req.username = UserManager.getInstance().getUsername(getView().getContext(), false);
        req.token = UserManager.getInstance().getToken(getView().getContext());
        if (isRefresh) {
            lastPage = 1;
        }
        req.page = String.valueOf(lastPage);
        req.pageSize = "10";
        if(TextUtils.isEmpty(HumeSDK.getChannel(getView().getContext()))){
            req.channel_id = DeviceManager.agentid;
        }else{
            req.channel_id = Integer.valueOf(HumeSDK.getChannel(getView().getContext()));
        }
        ServiceApi2.getInstance().service(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<PageBean<IssueItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<IssueItem>> bean) {
                        getView().hideLoading();

                        ((IViewContract.IRefreshView) getView()).enableNoMore(bean.data.lastPage == lastPage);
                        lastPage += 1;
                        List<IssueItem> list = bean.data.data;
                        if (isRefresh) {
                            ((IViewContract.IRefreshView) getView()).notDate(list.size() == 0);
                            ServicePresenter.this.list.clear();
                        }
                        ServicePresenter.this.list.addAll(list);
                        ((IViewContract.IServiceView) getView()).service(ServicePresenter.this.list);
                    }
                    @Override
                    public void onFail(String message) {
                        getView().showToast(message);
                        getView().hideLoading();
                    }
                });
    }

}
