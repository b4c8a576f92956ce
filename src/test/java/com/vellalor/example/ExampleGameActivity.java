/*
 * Plays the part of a game that integrates the SDK: each lifecycle callback is passed on to the
 * SDK manager singleton, and the public action methods (login, pay, role upload, logout, exit)
 * call the SDK with fixed role data. Every answer the SDK gives is appended to events as a short
 * string, so a test can wait on that list or print it, and a successful login also keeps its
 * result in loginResult. onCreate has to run before any action, because it hands this activity to
 * the SDK and registers the logout callback. On pause, stop, destroy and back, the SDK hears about
 * the event before the superclass does; on the other callbacks it hears after.
 */
package com.vellalor.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.ql.sdk.QILINSDKManager;
import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.PayParam;

import java.util.ArrayList;
import java.util.List;

/** The example game's Activity: it forwards its lifecycle to the SDK and logs in as a game does. */
public class ExampleGameActivity extends Activity {
    /** what the SDK answered the game, in order */
    public final List<String> events = new ArrayList<>();
    /**
     * Stays null until a login succeeds and is replaced by each later success; a failed login
     * leaves the previous value in place, so tests wait for it to become non-null.
     */
    public LoginResultParam loginResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Example game");
        setContentView(view);
        // The SDK receives the activity before the logout callback is registered, so the SDK is
        // set up when the callback arrives.
        QILINSDKManager.getInstance().onCreate(this);
        // logout() passes no callback of its own, so this listener is the only way a logout
        // reaches events, as the entry "logout".
        QILINSDKManager.getInstance().setUserLogoutCallback(() -> events.add("logout"));
    }

    public void login() {
        QILINSDKManager.getInstance().login(this, true, new OnLoginCallback() {
            @Override
            public void onLoginSuccess(LoginResultParam result) {
                loginResult = result;
                // The entry carries the user name, for example "login player01", which the runs
                // print and match by prefix.
                events.add("login " + result.getUsername());
            }

            @Override
            public void onLoginFailure(int code, String msg) {
                events.add("login failed " + code + " " + msg);
            }
        });
    }

    /**
     * Only the amount and the product come from the caller; the role fields match those in
     * uploadRole, so pay and role upload describe the same role.
     */
    public void pay(String money, String product) {
        PayParam param = new PayParam();
        param.money = money;
        param.productName = product;
        param.roleId = "r1";
        param.roleName = "Hero";
        param.roleLevel = "25";
        param.serverid = "s1";
        param.serverName = "一区";
        QILINSDKManager.getInstance().pay(this, param, new OnPayCallback() {
            @Override
            public void paySuccess(int type, String msg) {
                // The SDK's type and message are passed through unchanged, so tests can treat any
                // entry starting with "pay" as the end of a payment.
                events.add("paySuccess " + type + " " + msg);
            }

            @Override
            public void payError(int type, String msg) {
                events.add("payError " + type + " " + msg);
            }
        });
    }

    /**
     * The event code picks which kind of upload this is and is echoed in the events entry, for
     * example "uploaded " followed by the code.
     */
    public void uploadRole(int event, String level) {
        RoleInfo role = new RoleInfo();
        role.roleEvent = event;
        role.roleLevel = level;
        role.roleId = "r1";
        role.roleName = "Hero";
        role.serverId = "s1";
        role.serverName = "一区";
        role.vipLevel = "1";
        role.roleBalance = "100";
        role.partyName = "Guild";
        // Unix seconds one day in the past: at 1,700,000,000,000 ms this gives 1,700,000,000 −
        // 86,400 = 1,699,913,600.
        role.roleCreateTime = String.valueOf(System.currentTimeMillis() / 1000 - 86400);
        QILINSDKManager.getInstance().updateGameRoleData(this, role, new OnUploadCallback() {
            @Override
            public void upLoadSucced() {
                events.add("uploaded " + event);
            }

            @Override
            public void upLoadFail(int code, String msg) {
                events.add("uploadFail " + code + " " + msg);
            }
        });
    }

    /**
     * The result arrives only through the logout callback registered in onCreate.
     */
    public void logout() {
        QILINSDKManager.getInstance().logout(this);
    }

    public void exit() {
        QILINSDKManager.getInstance().exit(this, new OnExitCallback() {
            @Override
            public void success() {
                events.add("exit");
            }

            @Override
            public void fail() {
                events.add("exit failed");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        QILINSDKManager.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QILINSDKManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        QILINSDKManager.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        QILINSDKManager.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QILINSDKManager.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        QILINSDKManager.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QILINSDKManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QILINSDKManager.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QILINSDKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The SDK sees the key first; the superclass then runs its default handling, which
        // finishes the activity.
        QILINSDKManager.getInstance().onBackPressed(this);
        super.onBackPressed();
    }
}
