/*
 * Drives the home screen: it loads the task list for a type, claims a task, and, when a claim is
 * refused because WeChat is not bound, reloads base info and walks the user through two dialogs
 * that show the bind steps and bind code. Each request takes its server and role ids from
 * ConfigInfoManager.roleInfo and is skipped with a log line when none is stored. Every request
 * shows loading before subscribing and hides it in both callbacks on the main thread. Results
 * reach the view through casts to IDataView and IEmptyView, so the attached view must implement
 * those interfaces.
 */
package com.rennonix.hongbao.presenter;

import android.content.Context;

import com.rennonix.hongbao.ConfigInfoManager;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.base.BasePresenter;
import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.bean.request.ReqBaseInfo;
import com.rennonix.hongbao.bean.request.ReqTaskList;
import com.rennonix.hongbao.bean.request.ReqTaskReceive;
import com.rennonix.hongbao.bean.response.BaseInfoBean;
import com.rennonix.hongbao.bean.response.TaskItem;
import com.rennonix.hongbao.dialog.NormalDialog;
import com.rennonix.hongbao.servce.serviceapi.DefaultObserver;
import com.rennonix.hongbao.servce.serviceapi.ServiceApi;
import com.rennonix.hongbao.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter {

    //===============================================================================================基本信息
    public void getBaseInfo() {
        ReqBaseInfo reqBaseInfo = new ReqBaseInfo();
        // As in the other requests, a missing role stops the call before loading is shown, so
        // nothing is left spinning.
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
                        // Here the base info is not handed to the view; success only opens the
                        // bind prompt, using the view's Context, so the dialog appears only while
                        // a view is attached.
                        if (getView() != null) {
                            getView().hideLoading();
                            bindWx(getView().getContext(), baseResponse.data);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * First dialog: a prompt asking whether to bind WeChat. Only a confirm callback is supplied,
     * and it opens the step dialog with the same BaseInfoBean.
     */
    private void bindWx(final Context context, final BaseInfoBean baseInfoBean) {
        new NormalDialog(context, false, false, false, "提示", "为了反作弊以及将现金红包奖励转账至你的微信，领奖需要绑定你的微信账号，是否绑定?", "", "取消", "绑定", new NormalDialog.Callback() {
            @Override
            public void confirm() {
                bindWxNext(context, baseInfoBean);
            }
        }).show();
    }

    /**
     * Second dialog shows the bind rules with every space removed, for example "Step 1: open"
     * becomes "Step1:open", plus the bind code. bindWxRule must be non-null, or replace throws
     * before the dialog is built.
     */
    private void bindWxNext(Context context, BaseInfoBean baseInfoBean) {
        new NormalDialog(context, false, true, true,
                "微信绑定步骤", baseInfoBean.bindWxRule.replace(" ", ""),
                "绑定码：" + baseInfoBean.bindCode,
                "", "复制", new NormalDialog.Callback() {

            @Override
            public void confirm() {
                // The view may have detached while the dialog was open, so it is checked before
                // the toast is shown.
                if (getView() != null) {
                    getView().showToast("复制成功");
                }
            }
        }).show();
    }

    //===============================================================================================任务列表
    public void getTaskList(String typeId) {
        ReqTaskList reqTaskList = new ReqTaskList();
        if (ConfigInfoManager.roleInfo != null) {
            reqTaskList.serverId = ConfigInfoManager.roleInfo.serverId;
            reqTaskList.roleId = ConfigInfoManager.roleInfo.roleId;
            // typeId goes to the server unchanged and selects which group of tasks is returned.
            reqTaskList.typeId = typeId;
        } else {
            LogUtil.msg("请先上传区服信息,调用uploadRoleInfo(Activity activity, HBRoleInfo roleInfo)方法");
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        ServiceApi.getInstance().getTaskList(reqTaskList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ArrayList<TaskItem>>>() {

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<TaskItem>> listBaseResponse) {
                        // The list is delivered to the view before loading is hidden; nothing is
                        // delivered if the view has detached.
                        if (getView() != null) {
                            ((IViewContract.IDataView) getView()).data(listBaseResponse.data);
                            getView().hideLoading();
                            LogUtil.msg("任务列表获取成功");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Unlike a base-info failure, a task-list failure is shown to the user as
                        // a toast as well as logged.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showToast(message);
                        }
                        LogUtil.msg("任务列表失败：" + message);
                    }
                });
    }

    //===============================================================================================领取
    public void getTaskReceive(String typeId, String taskId) {
        // A claim names both the task group and the task, alongside the stored role ids.
        ReqTaskReceive reqTaskReceive = new ReqTaskReceive();
        if (ConfigInfoManager.roleInfo != null) {
            reqTaskReceive.serverId = ConfigInfoManager.roleInfo.serverId;
            reqTaskReceive.roleId = ConfigInfoManager.roleInfo.roleId;
            reqTaskReceive.typeId = typeId;
            reqTaskReceive.taskId = taskId;
        } else {
            LogUtil.msg("请先上传区服信息,调用uploadRoleInfo(Activity activity, HBRoleInfo roleInfo)方法");
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        ServiceApi.getInstance().getTaskReceive(reqTaskReceive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The string body of a successful claim is not read; the view is only
                        // signalled through IEmptyView.empty().
                        if (getView() != null) {
                            getView().hideLoading();
                            ((IViewContract.IEmptyView) getView()).empty();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // A failure message that contains the bind-WeChat phrase is treated as
                            // "not bound": instead of a toast it calls getBaseInfo, whose success
                            // opens the bind dialogs. Any other message is shown as a toast. The
                            // match is on message text, so the server must keep that wording and
                            // message must be non-null.
                            if (message.contains("绑定微信")) {
                                getBaseInfo();
                            } else {
                                getView().showToast(message);
                            }
                        }
                        // Logged even when the view has detached, so failures stay traceable.
                        LogUtil.msg("任务领取失败：" + message);
                    }
                });
    }


}
