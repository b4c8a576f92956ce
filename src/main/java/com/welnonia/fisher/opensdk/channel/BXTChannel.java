/*
 * Holds the process Application in a static field and uses it to hand authorization results back
 * to the host app. attachContext must run before getApplication or sendAuthResult; otherwise
 * getApplication throws NullPointerException. sendAuthResult serializes a SendAuth.Response into
 * Intent extras and starts an activity in the host's own package.
 */
package com.welnonia.fisher.opensdk.channel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welnonia.fisher.opensdk.openapi.modelauth.SendAuth;
import com.welnonia.fisher.opensdk.openapi.modelbase.BaseResponse;

public class BXTChannel {

    public static Application application;

    public static void attachContext(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        if (application == null) {
            throw new NullPointerException("reflect failed.");
        }
        return application;
    }

    public static void sendAuthResult(int errorCode, String errorMsg, String state) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        BaseResponse resp = new SendAuth.Response();
        resp.errCode = errorCode;
        resp.errMsg = errorMsg;
        resp.state = state;
        resp.toBundle(bundle);
        intent.putExtras(bundle);
        String packageName = getApplication().getPackageName();
        // The target is derived from the host package, e.g. package a.b gives
        // a.b.bxtapi.BXTEntryActivity, so the host must declare that activity.
        intent.setClassName(packageName, packageName + ".bxtapi.BXTEntryActivity");
        // NEW_TASK is needed because the start comes from an Application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        getApplication().startActivity(intent);
    }
}
