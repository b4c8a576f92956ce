/*
 * Contract for an SDK implementation: methods named after Activity and Application lifecycle
 * events, plus login, payment, verification, logout, exit and role-data operations, most of which
 * take a listener callback parameter.
 */
package com.ql.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.PayParam;

import org.json.JSONObject;

public interface QILINSDKImpl {
    void initApplication(Context context);

    void attachBaseContext(Activity activity, Context extra);

    void onCreate(Context activity);

    void onStart(Context activity);

    void onResume(Context activity);

    void onPause(Context activity);

    void onStop(Context activity);

    void onRestart(Context activity);


    void onNewIntent(Context activity, Intent intent);

    void onConfigurationChanged(Context activity, Configuration newConfig);


    void onActivityResult(Context activity, int requestCode, int resultCode, Intent data);

    void onBackPressed(Context activity);

    void onDestroy(Context activity);

    /**
     * logout takes no callback parameter; this setter is the interface's only way to supply an
     * OnLogoutCallback.
     */
    void setUserLogoutCallback(OnLogoutCallback setUserLogoutCallback);

    /**
     * Overload without a callback; the three-argument form below takes an OnLoginCallback.
     */
    void login(Context activity, boolean showProgress);

    void getVerifiedInfo(Context activity, OnVerifiedInfoCallback verifiedInfoCallback);

    /**
     * Takes an Activity and the permission arrays, unlike most hooks here, which take a Context.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults);

    JSONObject getExtJson();

    void login(Context activity, boolean showProgress, OnLoginCallback callback);

    void pay(Context context, PayParam param, OnPayCallback onPayCallback);

    void logout(Context context);

    void exit(Context context, OnExitCallback exitCallback);

    void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback callback);
}
