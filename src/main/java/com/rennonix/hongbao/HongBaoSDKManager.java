package com.rennonix.hongbao;

import android.app.Activity;
import android.content.Intent;

import com.rennonix.hongbao.bean.request.HBRoleInfo;

/** the red-envelope module's entry: the channel hands it the login, the role and the lifecycle */
public class HongBaoSDKManager {
    private static HongBaoSDKManager instance;
    private String mUserName;
    private String mToken;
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
    }

    public void uploadRoleInfo(Activity activity, HBRoleInfo roleInfo) {
        mRoleInfo = roleInfo;
    }

    public void openHongBao(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.rennonix.hongbao.HongBaoActivity");
        activity.startActivity(intent);
    }

    public void logout() {
        mUserName = null;
        mToken = null;
        mRoleInfo = null;
    }

    public void onDestroy(Activity activity) {
        logout();
    }
}
