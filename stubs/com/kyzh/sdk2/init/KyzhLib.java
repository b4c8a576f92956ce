// Stand-in for the kyzh channel SDK (com.kyzh.sdk2): init, sign-in of this device's account (a dialog
// the player confirms or cancels), role upload, payment (no billing here: always unpaid), sign-out and
// its floating button. Logs under the tag "KyzhLib".
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * init needs a live activity before startLogin can run; it stores the app id and login key and
 * clears the signed-in name, which startLogin sets on confirm and pushRoleInfo requires. The
 * account name hashes a random id kept in private preferences, so it stays the same for each
 * install, while each token hashes a fresh time and UUID. startPay reports failure whether or not
 * anyone is signed in.
 */
public class KyzhLib {
    private static final String TAG = "KyzhLib";
    private static final String FLOAT_TAG = "kyzh_float";
    private static Activity activity;
    private static String appId;
    private static String loginKey;
    private static String userName;

    /** needs a live activity; a new init signs the player out */
    public static void init(Activity activity, String appId, String loginKey, String payKey,
                            boolean option1, boolean option2, InitListener listener) {
        userName = null;
        if (activity == null || activity.isFinishing()) {
            KyzhLib.activity = null;
            Log.w(TAG, "init: no live activity");
            listener.error();
            return;
        }
        KyzhLib.activity = activity;
        KyzhLib.appId = appId;
        KyzhLib.loginKey = loginKey;
        listener.success();
    }

    public static void startLogin(AccountListener listener) {
        if (activity == null) {
            listener.error("not initialised");
            return;
        }
        String name = accountName();
        new AlertDialog.Builder(activity)
                .setMessage("Sign in as " + name + "?")
                .setCancelable(false)
                .setPositiveButton("Sign in", (d, w) -> {
                    userName = name;
                    listener.success(sha256(name + ":" + loginKey + ":" + System.currentTimeMillis()
                            + ":" + UUID.randomUUID()), name);
                })
                .setNegativeButton("Cancel", (d, w) -> listener.error("sign-in cancelled"))
                .show();
    }

    /** this device's account for the app id: kept per install */
    private static String accountName() {
        SharedPreferences prefs = activity.getSharedPreferences("kyzh", Activity.MODE_PRIVATE);
        String install = prefs.getString("install", null);
        if (install == null) {
            install = UUID.randomUUID().toString();
            prefs.edit().putString("install", install).apply();
        }
        return "kyzh" + sha256(appId + ":" + install).substring(0, 10);
    }

    public static void pushRoleInfo(String roleName, String roleId, String roleLevel, String rolePower,
                                    String serverId, String serverName, GuestLoginListener listener) {
        if (userName == null) {
            listener.error("not signed in");
            return;
        }
        Log.i(TAG, "pushRoleInfo " + userName + ": role " + roleId + " " + roleName + " level " + roleLevel
                + " power " + rolePower + ", server " + serverId + " " + serverName);
        listener.success();
    }

    public static void startPay(Activity activity, String orderId, String serverId, String money, String roleId,
                                String extra, PayListener listener) {
        Log.i(TAG, "startPay order " + orderId + " (" + money + ") role " + roleId + " server " + serverId
                + ": no billing here");
        listener.error(userName == null ? "not signed in" : "order " + orderId + " not paid");
    }

    public static void logOut(LogoutListener listener) {
        userName = null;
        listener.success();
    }

    public static void openFloatingView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(FLOAT_TAG) == null) {
            TextView view = new TextView(activity);
            view.setText("kyzh");
            view.setTag(FLOAT_TAG);
            decor.addView(view, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    public static void closeFloatingView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewWithTag(FLOAT_TAG);
        if (view != null) {
            decor.removeView(view);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
