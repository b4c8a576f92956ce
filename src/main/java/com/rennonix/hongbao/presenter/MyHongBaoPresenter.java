/*
 * Fetches the current role's red-packet summary and passes it to a view implementing IMyHongBao.
 * The ids come from ConfigInfoManager.roleInfo, so a role must have been uploaded first; otherwise
 * the call logs a hint and sends nothing. The request runs on the io scheduler and its callbacks
 * hide loading on the main thread.
 */
package com.rennonix.hongbao.presenter;

import com.rennonix.hongbao.ConfigInfoManager;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.base.BasePresenter;
import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.bean.request.ReqMyHongBao;
import com.rennonix.hongbao.bean.response.MyHongBaoBean;
import com.rennonix.hongbao.servce.serviceapi.DefaultObserver;
import com.rennonix.hongbao.servce.serviceapi.ServiceApi;
import com.rennonix.hongbao.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyHongBaoPresenter extends BasePresenter {

    //===============================================================================================我的红包
    public void getMyHongBao() {
        ReqMyHongBao reqMyHongBao = new ReqMyHongBao();
        // Without a stored role the method returns before showLoading, so there is no loading
        // state to clear.
        if (ConfigInfoManager.roleInfo != null) {
            reqMyHongBao.serverId = ConfigInfoManager.roleInfo.serverId;
            reqMyHongBao.roleId = ConfigInfoManager.roleInfo.roleId;
        } else {
            LogUtil.msg("请先上传区服信息,调用uploadRoleInfo(Activity activity, HBRoleInfo roleInfo)方法");
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        ServiceApi.getInstance().getMyHongBao(reqMyHongBao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MyHongBaoBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<MyHongBaoBean> baseResponse) {
                        // The summary is delivered before loading is hidden, and only while a view
                        // is still attached.
                        if (getView() != null) {
                            ((IViewContract.IMyHongBao) getView()).data(baseResponse.data);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // A failure only hides loading and writes a log line; no message reaches
                        // the user.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        LogUtil.msg("我的红包失败：" + message);
                    }
                });
    }

}
