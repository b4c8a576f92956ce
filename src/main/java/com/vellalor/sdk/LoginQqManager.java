/*
 * Holds one QQ login client from the Tencent library, created by initLogin from the "qqAppId"
 * asset value with the application context. login and logout do nothing until that client exists,
 * so initLogin must run first and must find a non-empty id.
 */
package com.vellalor.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vellalor.sdk.mvp.presenter.LoginUserNameFragmentPresenter;
import com.ql.sdk.utils.FileUtil;
import com.tencent.tauth.Tencent;

public class LoginQqManager {
    private static LoginQqManager loginQqManager;
    private Tencent mTencent;

    private LoginQqManager() {
    }

    public static LoginQqManager getInstance() {
        if (loginQqManager == null) {
            synchronized (LoginQqManager.class) {
                if (loginQqManager == null) {
                    loginQqManager = new LoginQqManager();
                }
            }
        }
        return loginQqManager;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public void initLogin(Context context) {
        Tencent.setIsPermissionGranted(true);

        String qq_appId = FileUtil.assetFileName(context, "qqAppId");
        if (!TextUtils.isEmpty(qq_appId)) {
            // When the id is empty mTencent stays null and getTencent returns null.
            mTencent = Tencent.createInstance(qq_appId, context.getApplicationContext());
        }
    }

    public void login(Activity context, LoginUserNameFragmentPresenter.LoginListener loginListener) {
        if (mTencent == null) {
            return;
        }
        // login acts as a toggle. With no valid session it starts an "all" scope login that
        // reports to loginListener; with a valid session it logs out instead and does not call the
        // listener.
        if (!mTencent.isSessionValid()) {
            mTencent.login(context, "all", loginListener);
        } else {
            mTencent.logout(context);
        }
    }

    public void logout(Context context) {
        if (mTencent == null) {
            return;
        }
        if (mTencent.isSessionValid()) {
            mTencent.logout(context);
        }
    }

}
