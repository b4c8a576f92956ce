/*
 * Uploads a game role's server, name, level, VIP, balance and guild data, either as a new role or
 * as an update to an existing one. operationRole fills one ReqRole from its arguments plus the
 * device id, stored token, username and channel, then hands it to addRole or updateRole. Both
 * paths post on an IO thread, deliver on the main thread and map the response the same way. Only
 * the passed context is used, never getView().
 */
package com.vellalor.sdk.mvp.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.Iface.IOperationRoleInfoPresenter;
import com.vellalor.sdk.service.net.req.ReqRole;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.util.Util;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.utils.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OperationRoleInfoPresenter extends BasePresenter implements IOperationRoleInfoPresenter {
    @Override
    public void operationRole(Context context, String mServerId, String mServerName, String mRoleName, String mRoleId, String mRoleBalance, String mRoleVip, String mRoleLevel, String mPartyName, String createTime, int flag, OnUploadCallback callback) {
        ReqRole reqRole = new ReqRole();

        reqRole.serverId = mServerId;
        reqRole.serverName = mServerName;
        reqRole.roleName = mRoleName;
        reqRole.roleId = mRoleId;
        reqRole.roleBalance = mRoleBalance;
        reqRole.rolelevel = mRoleLevel;
        reqRole.partyName = mPartyName;
        reqRole.viplevel = mRoleVip;
        reqRole.imeil = Util.getUniquePsuedoID();
        reqRole.token = UserManager.getInstance().getToken(context);
        reqRole.username = UserManager.getInstance().getUsername(context, false);
        // A non-empty HumeSDK channel must parse as an int, while null or empty falls back to
        // DeviceManager.agentid.
        if (TextUtils.isEmpty(HumeSDK.getChannel(context))) {
            reqRole.channel_id = DeviceManager.agentid;
        } else {
            reqRole.channel_id = Integer.parseInt(HumeSDK.getChannel(context));
        }
        // flag 1 creates the role, anything else updates it
        if (1 == flag) {
            addRole(reqRole, callback);
        } else {
            updateRole(reqRole, callback);
        }

    }

    private void addRole(ReqRole reqRole, OnUploadCallback callback) {
        // Logs which branch was taken, so the log shows whether a given upload was an add or an
        // update.
        MLog.msg(4, "走的是addRole");

        ServiceApi2.getInstance().addRoleInfo(reqRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(String errorMessage) {
                        if (callback != null) {
                            // -999 marks a request that never produced a server response, which
                            // keeps it apart from the server codes passed through in onSuccess.
                            callback.upLoadFail(-999, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {

                        if (callback != null) {
                            // A response that arrives does not always mean success: only code 1
                            // counts, so code 0 with msg "x" becomes upLoadFail(0, "x"). Both
                            // branches sit inside the null check, so a null callback drops the
                            // result.
                            if (baseResponse.code == 1) {
                                callback.upLoadSucced();
                            } else {
                                callback.upLoadFail(baseResponse.code, baseResponse.msg);
                            }
                        }

                    }
                });
    }


    /**
     * Mirrors addRole except for the endpoint and log text, so any change to the result mapping
     * has to be made in both.
     */
    private void updateRole(ReqRole reqRole, OnUploadCallback callback) {
        MLog.msg(4, "走的是updateRole");
        ServiceApi2.getInstance().updateRoleInfo(reqRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(String errorMessage) {
                        if (callback != null) {
                            callback.upLoadFail(-999, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {

                        if (callback != null) {
                            if (baseResponse.code == 1) {
                                callback.upLoadSucced();
                            } else {
                                callback.upLoadFail(baseResponse.code, baseResponse.msg);
                            }
                        }

                    }
                });
    }

}
