/*
 * Submits withdrawal requests and loads the withdrawal gear options for a given type. Unlike the
 * other presenters, neither call reads ConfigInfoManager.roleInfo, so both can run before a role
 * is uploaded. Each call shows loading, runs on the io scheduler, and hides loading in both
 * callbacks on the main thread. The withdrawal result goes to an IWithdrawView and the gear list
 * to an IDataView, so the attached view must implement the matching interface.
 */
package com.rennonix.hongbao.presenter;

import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.base.BasePresenter;
import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.bean.request.ReqWithdraw;
import com.rennonix.hongbao.bean.request.ReqWithdrawGear;
import com.rennonix.hongbao.bean.response.WithdrawBean;
import com.rennonix.hongbao.bean.response.WithdrawGearBean;
import com.rennonix.hongbao.servce.serviceapi.DefaultObserver;
import com.rennonix.hongbao.servce.serviceapi.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WithdrawPresenter extends BasePresenter {

    /**
     * type and amount are sent to the server as given; this method does not check that amount is a
     * number or non-empty.
     */
    public void getWithdraw(String type, String amount) {
        ReqWithdraw reqWithdraw = new ReqWithdraw();
        reqWithdraw.type = type;
        reqWithdraw.amount = amount;
        if (getView() != null) {
            getView().showLoading();
        }
        ServiceApi.getInstance().getWithdraw(reqWithdraw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<WithdrawBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<WithdrawBean> data) {
                        // On success the view receives the result and then a fixed toast saying
                        // the withdrawal was submitted and is awaiting review.
                        if (getView() != null) {
                            getView().hideLoading();
                            ((IViewContract.IWithdrawView) getView()).data(data.data);
                            getView().showToast("申请提现成功,等待审核");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // The server's failure message is shown as a toast so the user sees why
                        // the withdrawal was refused.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showToast(message);
                        }
                    }
                });
    }

    public void getWithdrawGear(String type) {
        ReqWithdrawGear reqWithdrawGear = new ReqWithdrawGear();
        // type selects which set of gear options the server returns.
        reqWithdrawGear.type = type;
        if (getView() != null) {
            getView().showLoading();
        }
        ServiceApi.getInstance().getWithdrawGear(reqWithdrawGear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ArrayList<WithdrawGearBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<WithdrawGearBean>> data) {
                        // The whole gear list goes to the view through IDataView after loading is
                        // hidden.
                        if (getView() != null) {
                            getView().hideLoading();
                            ((IViewContract.IDataView) getView()).data(data.data);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // A gear-list failure only hides loading; no toast or log line is
                        // produced.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }

}
