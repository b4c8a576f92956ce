/*
 * Implements the client side of an authorization request sent to a separate app installed under a
 * fixed package name. sendReq checks the appId, that the app is installed, and that its
 * versionCode meets a minimum. On any failure it reports a coded error through
 * BXTChannel.sendAuthResult instead of launching anything. When the checks pass, it puts the
 * request plus SDK version, caller package, appId and state into Intent extras and starts the
 * other app's sign activity. handleIntent turns returned extras into a response for an
 * IBXTAPIEventHandler.
 */
package com.welnonia.fisher.opensdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.welnonia.fisher.opensdk.channel.BXTChannel;
import com.welnonia.fisher.opensdk.constants.SdkConstants;
import com.welnonia.fisher.opensdk.interfaces.IBXTIntentHandler;
import com.welnonia.fisher.opensdk.openapi.IBXTAPI;
import com.welnonia.fisher.opensdk.openapi.IBXTAPIEventHandler;
import com.welnonia.fisher.opensdk.openapi.modelauth.SendAuth;
import com.welnonia.fisher.opensdk.openapi.modelbase.BaseRequest;
import com.welnonia.fisher.opensdk.openapi.modelbase.BaseResponse;
import com.welnonia.fisher.opensdk.utils.PackageUtils;

public class BirdApiImpl implements IBXTAPI, IBXTIntentHandler {
    public Context context;
    public String appId;

    /**
     * Throws for a null context. Attaching BXTChannel here gives every later error report in
     * sendReq an Application to launch from.
     */
    public BirdApiImpl(Context context, String appId) {
        if (context == null) {
           throw new NullPointerException("context 不能为空");
        }
        this.context = context.getApplicationContext();
        this.appId = appId;
        BXTChannel.attachContext(context);
    }

    public int getSDKVersion() {
        return SdkConstants.sdkVersion;
    }

    public boolean isBXTAppInstalled() {
        try
        {
            PackageManager pm = this.context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            PackageInfo info = pm.getPackageInfo("com.welnonia.fisher", PackageManager.GET_SIGNATURES);
            return info != null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean openBXTApp() {
        if (!isBXTAppInstalled()) {
            Log.e("BirdAPI.SDK.BaseBirdApiImplV4", "打开波星通失败，波星通App未安装");
            return false;
        }

        try {
            Intent intent = this.context.getPackageManager().getLaunchIntentForPackage("com.welnonia.fisher");
            this.context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e("BirdAPI.SDK.BaseBirdApiImplV4", "startActivity fail, exception = " + e.getMessage());
        }
        return false;
    }

    /**
     * Checks run in a fixed order and the first failure wins, e.g. an empty appId yields 1001 even
     * when the app is also missing (1002).
     */
    public boolean sendReq(BaseRequest req) {
        if (TextUtils.isEmpty(appId)) {
            BXTChannel.sendAuthResult(1001, "缺少appId参数", req.getState());
            return false;
        }
        if (!isBXTAppInstalled()) {
            BXTChannel.sendAuthResult(1002, "波星通App没有安装，请先安装波星通App", req.getState());
            return false;
        }
        // Stays -1 when PackageUtils rejects the package or the lookup fails, which falls below
        // the minimum and yields error 1003.
        int versionCode = -1;
        if (!PackageUtils.isInvalidPackage("com.welnonia.fisher")) {
            try {
                PackageInfo pkg = BXTChannel.getApplication().getPackageManager().getPackageInfo("com.welnonia.fisher", 0);
                if (null != pkg) {
                    versionCode = pkg.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // minimum supported app version code
        if (versionCode < 20220810) {
            BXTChannel.sendAuthResult(1003, "波星通App版本过低，请先升级波星通App", req.getState());
            return false;
        }

        // The request writes its own fields first; the put calls that follow overwrite any keys of
        // the same name.
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        String state = req.getState();

        Context context = this.context;
        String appId = this.appId;
        boolean result = false;
        Intent intent = new Intent();
        intent.setClassName("com.welnonia.fisher", "com.welnonia.fisher.open.SignActivity");
        bundle.putInt("sdkVersion", SdkConstants.sdkVersion);
        bundle.putString("appPackage", context.getPackageName());
        bundle.putString("appId", appId);
        bundle.putString("state", state);
        intent.putExtras(bundle);
        // NEW_TASK lets the start work from the application context held in this object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true means only that startActivity did not throw; no answer from the other app is known
        // at this point.
        return result;
    }

    @Override
    public void handleIntent(Intent intent, IBXTAPIEventHandler handler) {
        // Missing extras are answered with ERR_INVALID_ARGS_SIZE rather than ignored, so each path
        // calls handler.onResponse exactly once.
        Bundle b = intent.getExtras();
        if (b == null) {
            BaseResponse resp = new BaseResponse() {
                @Override
                public int getType() {
                    return 0;
                }
            };
            resp.errCode = BaseResponse.ERR_INVALID_ARGS_SIZE;
            resp.errMsg = "不合法的参数";
            handler.onResponse(resp);
            return;
        }

        // Type 1 is the only command decoded here; a missing key reads as 0 and lands in the
        // unsupported branch.
        int type = b.getInt("_bxtapi_command_type", 0);
        if (type == 1) {
            SendAuth.Response resp = new SendAuth.Response(b);
            handler.onResponse(resp);
        } else {
            Log.e("BirdAPI.SDK.BaseBirdApiImplV4", "不支持的请求类型");
            BaseResponse resp = new BaseResponse() {
                @Override
                public int getType() {
                    return 0;
                }
            };
            resp.errCode = BaseResponse.ERR_BXT_APP_UNSUPPORT;
            resp.errMsg = "不支持的请求类型";
            handler.onResponse(resp);
        }
    }
}
