/*
 * A lazy singleton that forwards every QILINSDKImpl call to one channel implementation loaded by
 * reflection. The class name is built from the "channel" value in the config asset, read through
 * FileUtil.assetFileName; for example, channel "abc" gives com.ql.sdk.abc.QILINSDK. The instance
 * is made once and cached in impl. Until loading succeeds, each call that carries a Context
 * retries it, and a call that still finds no class is logged and dropped. setUserLogoutCallback
 * and getExtJson take no Context, so they only reach an implementation that an earlier call
 * loaded.
 */
package com.ql.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.impl.QILINSDKImpl;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.PayParam;
import com.ql.sdk.utils.FileUtil;
import com.ql.sdk.utils.MLog;

import org.json.JSONObject;

/**
 * What the game calls: one channel implementation, com.ql.sdk.&lt;channel&gt;.QILINSDK with the channel
 * named by the config asset's key "channel", gets every call.
 */
public class QILINSDKManager implements QILINSDKImpl {
    /**
     * Created on the first getInstance; that method is synchronized, so concurrent first calls
     * share one instance.
     */
    private static QILINSDKManager instance;
    /**
     * The loaded channel. It stays null after a failed load, so the next call with a Context tries
     * again.
     */
    private QILINSDKImpl impl;

    private QILINSDKManager() {
    }

    public static synchronized QILINSDKManager getInstance() {
        if (instance == null) {
            instance = new QILINSDKManager();
        }
        return instance;
    }

    private QILINSDKImpl impl(Context context) {
        // A null context cannot read the asset, so impl is left as it is. Once a channel is
        // loaded, later contexts are ignored.
        if (impl == null && context != null) {
            // A missing asset or key gives "", so the name becomes com.ql.sdk..QILINSDK, which is
            // not found and is logged.
            String plugin = "com.ql.sdk." + FileUtil.assetFileName(context, "channel") + ".QILINSDK";
            try {
                impl = (QILINSDKImpl) Class.forName(plugin).newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                MLog.msg(Log.ERROR, "NOT FOUND Plugin setting: " + plugin);
            }
        }
        return impl;
    }

    @Override
    public void initApplication(Context context) {
        if (impl(context) != null) impl.initApplication(context);
    }

    @Override
    public void attachBaseContext(Activity activity, Context extra) {
        // The channel is loaded from extra here, not from activity, so a null extra loads nothing
        // on this call.
        if (impl(extra) != null) impl.attachBaseContext(activity, extra);
    }

    @Override
    public void onCreate(Context activity) {
        if (impl(activity) != null) impl.onCreate(activity);
    }

    @Override
    public void onStart(Context activity) {
        if (impl(activity) != null) impl.onStart(activity);
    }

    @Override
    public void onResume(Context activity) {
        if (impl(activity) != null) impl.onResume(activity);
    }

    @Override
    public void onPause(Context activity) {
        if (impl(activity) != null) impl.onPause(activity);
    }

    @Override
    public void onStop(Context activity) {
        if (impl(activity) != null) impl.onStop(activity);
    }

    @Override
    public void onRestart(Context activity) {
        if (impl(activity) != null) impl.onRestart(activity);
    }

    @Override
    public void onNewIntent(Context activity, Intent intent) {
        if (impl(activity) != null) impl.onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Context activity, Configuration newConfig) {
        if (impl(activity) != null) impl.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
        if (impl(activity) != null) impl.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Context activity) {
        if (impl(activity) != null) impl.onBackPressed(activity);
    }

    @Override
    public void onDestroy(Context activity) {
        if (impl(activity) != null) impl.onDestroy(activity);
    }

    @Override
    public void setUserLogoutCallback(OnLogoutCallback setUserLogoutCallback) {
        // With no context to load from, the callback is dropped unless an earlier call has already
        // loaded the channel.
        if (impl != null) impl.setUserLogoutCallback(setUserLogoutCallback);
    }

    @Override
    public void login(Context activity, boolean showProgress) {
        if (impl(activity) != null) impl.login(activity, showProgress);
    }

    @Override
    public void getVerifiedInfo(Context activity, OnVerifiedInfoCallback verifiedInfoCallback) {
        if (impl(activity) != null) impl.getVerifiedInfo(activity, verifiedInfoCallback);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (impl(activity) != null) impl.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public JSONObject getExtJson() {
        // Returns null while no channel is loaded.
        return impl != null ? impl.getExtJson() : null;
    }

    @Override
    public void login(Context activity, boolean showProgress, OnLoginCallback callback) {
        if (impl(activity) != null) impl.login(activity, showProgress, callback);
    }

    @Override
    public void pay(Context context, PayParam param, OnPayCallback onPayCallback) {
        if (impl(context) != null) impl.pay(context, param, onPayCallback);
    }

    @Override
    public void logout(Context context) {
        if (impl(context) != null) impl.logout(context);
    }

    @Override
    public void exit(Context context, OnExitCallback exitCallback) {
        if (impl(context) != null) impl.exit(context, exitCallback);
    }

    @Override
    public void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback callback) {
        if (impl(context) != null) impl.updateGameRoleData(context, roleInfo, callback);
    }
}
