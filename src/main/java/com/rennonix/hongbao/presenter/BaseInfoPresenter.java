/*
 * Fetches the role's basic info from the server and passes it to a view that implements
 * IBaseInfoView. The server and role ids come from ConfigInfoManager.roleInfo, so a role must have
 * been stored through uploadRoleInfo first; without one the method only logs. The request runs on
 * the io scheduler and its callbacks run on the main thread, where loading is hidden on both
 * success and failure.
 */
package com.rennonix.hongbao.presenter;

import com.rennonix.hongbao.ConfigInfoManager;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.base.BasePresenter;
import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.bean.request.ReqBaseInfo;
import com.rennonix.hongbao.bean.response.BaseInfoBean;
import com.rennonix.hongbao.servce.serviceapi.DefaultObserver;
import com.rennonix.hongbao.servce.serviceapi.ServiceApi;
import com.rennonix.hongbao.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseInfoPresenter extends BasePresenter {

    //===============================================================================================基本信息
    public void getBaseInfo() {
        ReqBaseInfo reqBaseInfo = new ReqBaseInfo();
        // With no stored role there are no ids to send, so the method logs a hint and returns
        // before showLoading, leaving no spinner to hide.
        if (ConfigInfoManager.roleInfo != null) {
            reqBaseInfo.serverId = ConfigInfoManager.roleInfo.serverId;
            reqBaseInfo.roleId = ConfigInfoManager.roleInfo.roleId;
        } else {
            LogUtil.msg("请先上传区服信息,调用uploadRoleInfo(Activity activity, HBRoleInfo roleInfo)方法");
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        ServiceApi.getInstance().getBaseInfo(reqBaseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<BaseInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseInfoBean> baseResponse) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        LogUtil.msg("基本信息成功");
                        // The view is checked again because it may have detached while the request
                        // was in flight; the cast requires the attached view to implement
                        // IBaseInfoView.
                        if (getView() != null) {
                            ((IViewContract.IBaseInfoView) getView()).baseInfo(baseResponse.data);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        // A failure is only logged; the view gets no message beyond the hidden
                        // loading indicator.
                        LogUtil.msg("基本信息失败：" + message);
                    }
                });
    }
}
