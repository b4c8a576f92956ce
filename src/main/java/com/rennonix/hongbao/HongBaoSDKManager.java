/*
 * A lazy singleton that starts the red-envelope module after login and keeps the module's shared
 * state in ConfigInfoManager's static fields. init stores the login, reads the server base URL and
 * the game's ids, and asks the server for a module session. uploadRoleInfo keeps the latest role
 * and sends it only once that session (redToken) exists; a successful init sends any role kept
 * while it was pending. logout and onDestroy clear both these fields and ConfigInfoManager, so
 * late answers for an old login or role are dropped.
 */
package com.rennonix.hongbao;

import android.app.Activity;
import android.content.Intent;

import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.bean.request.HBRoleInfo;
import com.rennonix.hongbao.bean.request.ReqInit;
import com.rennonix.hongbao.bean.request.ReqRoleInfo;
import com.rennonix.hongbao.bean.response.InitBean;
import com.rennonix.hongbao.bean.response.RoleInfoBean;
import com.rennonix.hongbao.servce.serviceapi.DefaultObserver;
import com.rennonix.hongbao.servce.serviceapi.ServiceApi;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.FileUtil;
import com.rennonix.hongbao.utils.LogUtil;
import com.vellalor.sdk.DeviceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** the red-envelope module's entry: the channel hands it the login, the role and the lifecycle */
public class HongBaoSDKManager {
    private static HongBaoSDKManager instance;
    private String mUserName;
    private String mToken;
    /**
     * The last role given to uploadRoleInfo. It is kept so that a role given before init answers
     * is sent once init does answer.
     */
    private HBRoleInfo mRoleInfo;

    public static synchronized HongBaoSDKManager getInstance() {
        if (instance == null) {
            instance = new HongBaoSDKManager();
        }
        return instance;
    }

    public void init(Activity activity, String userName, String token) {
        mUserName = userName;
        mToken = token;
        Constants.API_BASE_URL = FileUtil.assetFileName(activity, "apiBaseUrl");
        // the game's ids: the same meta-data the SDK reads
        DeviceManager.getInstance(activity.getApplicationContext());
        ConfigInfoManager.gameId = DeviceManager.gameid;
        ConfigInfoManager.appId = DeviceManager.appid;
        ConfigInfoManager.appKey = DeviceManager.appKey;
        ConfigInfoManager.imei = DeviceManager.imeil;
        ConfigInfoManager.userName = userName;
        ActivityUtil.watch(activity);

        ReqInit reqInit = new ReqInit();
        reqInit.token = token;
        ServiceApi.getInstance().initHongBao(reqInit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<InitBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InitBean> response) {
                        // Compares against the token this call captured. After a logout (null) or
                        // a newer init with another token, this answer is stale and ignored.
                        if (mToken == null || !mToken.equals(token)) {
                            return; // logged out or in again meanwhile
                        }
                        ConfigInfoManager.redToken = response.data.redToken;
                        ConfigInfoManager.redChannelId = response.data.redChannelId;
                        ConfigInfoManager.userName = response.data.userName;
                        LogUtil.msg("红包初始化成功");
                        // A role that arrived while init was pending is sent now that redToken is
                        // set.
                        if (mRoleInfo != null) {
                            upload(mRoleInfo);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.msg("红包初始化失败：" + message);
                    }
                });
    }

    /** the role goes to the server once init has answered */
    public void uploadRoleInfo(Activity activity, HBRoleInfo roleInfo) {
        mRoleInfo = roleInfo;
        // Without a redToken the role only waits in mRoleInfo, and a later successful init uploads
        // it.
        if (ConfigInfoManager.redToken != null) {
            upload(roleInfo);
        }
    }

    private void upload(HBRoleInfo roleInfo) {
        ReqRoleInfo reqRoleInfo = new ReqRoleInfo();
        reqRoleInfo.roleId = roleInfo.roleId;
        reqRoleInfo.roleName = roleInfo.roleName;
        reqRoleInfo.roleLevel = roleInfo.roleLevel;
        reqRoleInfo.serverId = roleInfo.serverId;
        reqRoleInfo.serverName = roleInfo.serverName;
        reqRoleInfo.createRoleTime = roleInfo.createRoleTime;
        ServiceApi.getInstance().roleInfoUpload(reqRoleInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RoleInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RoleInfoBean> response) {
                        // This is a reference comparison, so only the answer for the latest role
                        // is stored. An older upload finishing late cannot overwrite a newer role,
                        // and after logout nothing is stored.
                        if (mRoleInfo == roleInfo) {
                            ConfigInfoManager.roleInfo = response.data;
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.msg("红包角色上传失败：" + message);
                    }
                });
    }

    public void openHongBao(Activity activity) {
        Intent intent = new Intent();
        // The activity is named by class within the caller's own package.
        intent.setClassName(activity, "com.rennonix.hongbao.HongBaoActivity");
        activity.startActivity(intent);
    }

    public void logout() {
        mUserName = null;
        mToken = null;
        mRoleInfo = null;
        ConfigInfoManager.userName = null;
        ConfigInfoManager.redToken = null;
        ConfigInfoManager.redChannelId = null;
        ConfigInfoManager.roleInfo = null;
    }

    public void onDestroy(Activity activity) {
        logout();
    }
}
