/*
 * Connects the game-facing QILINSDKImpl calls to the WeltaNiaApi channel SDK. Back-press,
 * activity-result and permission calls are forwarded, and login, logout, pay and role reports
 * become WeltaNiaApi requests whose results come back through one BREventListener. Startup follows
 * a set order: onCreate registers the listener and shows the protocol dialog, accepting it starts
 * onInit, and onInitFinished sets isInit and runs any login that came too early. The isInit and
 * isLogin flags gate login, logout and role upload. Each callback field must be stored by the call
 * that starts its operation before that operation's result arrives.
 */
package com.ql.sdk.ninek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.impl.QILINSDKImpl;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.PayParam;

import org.json.JSONObject;

public class QILINSDK implements QILINSDKImpl {
    /**
     * Set only by onCreate. It also marks that onCreate has run, for the activity-result and
     * permission forwarding.
     */
    private Activity mActivity;
    private OnLoginCallback mOnLoginCallback;
    private OnLogoutCallback onLogoutCallback;
    private OnPayCallback monPayCallback;
    private String userToken;
    /**
     * Holds a login requested before channel init succeeded. It is cleared after it runs, and a
     * second early login replaces the first.
     */
    private Runnable onceLogin;
    /**
     * Set by onInitFinished; it stays false until then, and also after a failed init.
     */
    private boolean isInit = false;
    /**
     * True from a successful channel login until a successful logout.
     */
    private boolean isLogin = false;
    private String tt_appid = "";
    private boolean isShowFloatView = false;
    private String mThirdUid = "";

    @Override
    public void onCreate(Context context) {
        // The cast throws ClassCastException unless the context is an Activity.
        mActivity = (Activity) context;
        initSDK();
    }


    @Override
    public void attachBaseContext(Activity activity, Context newBase) {
    }

    private void initSDK() {
        onConfigWeltania();
    }

    private void onConfigWeltania() {

        // The listener must be registered before showProtocol, because that result comes back
        // through onProtocolEnd on this listener.
        WeltaNiaApi.getInstance().setEventListener(new BREventListener() {
            @Override
            public void onInitFinished(WeltaNiaState state) {
                if (state.getCode() == WeltaNiaState.Code.success) {
                    isInit = true;
                    // Runs a login that was requested before init finished.
                    if (onceLogin != null) {
                        onceLogin.run();
                    }
                } else {
                    isInit = false;
                    // isInit stays false, so later logins are only deferred and would run only if
                    // init later succeeds.
                    Toast.makeText(mActivity, "渠道初始化失败", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onLoginFinished(WeltaNiaState state, WeltaNiaUser user) {
                if (state.getCode() == WeltaNiaState.Code.success) {
                    isLogin = true;
                    // Only the uid and token from the channel user are passed on. code is set to
                    // 1, and every other field keeps its default.
                    LoginResultParam loginResult = new LoginResultParam();
                    loginResult.setUsername(user.getUid());
                    loginResult.setToken(user.getToken());
                    loginResult.setMsg("登录成功");
                    loginResult.setCode(1);
                    MgLog.msg("登陆成功回调");
                    MgLog.msg("username:" + loginResult.getUsername());
                    // Needs the three-argument login to have stored a callback first; the
                    // two-argument login stores none.
                    mOnLoginCallback.onLoginSuccess(loginResult);

                }
            }

            @Override
            public void onPayFinished(WeltaNiaState state, WeltaNiaPay pay) {
                // Success reports type 1. Cancel and every other state report -1, each with its
                // own message.
                if (state.getCode() == WeltaNiaState.Code.success) {
                    monPayCallback.paySuccess(1, "支付成功");
                } else if (state.getCode() == WeltaNiaState.Code.cancel) {
                    monPayCallback.payError(-1, "支付取消");
                } else {
                    monPayCallback.payError(-1, "支付失败");
                }
            }

            @Override
            public void onUpRoleFinished(WeltaNiaState state, WeltaNiaRole role) {
                if (state.getCode() == WeltaNiaState.Code.success) {

                }
            }

            @Override
            public void onLogoutFinished(WeltaNiaState state) {
                if (state.getCode() == WeltaNiaState.Code.success) {
                    // isLogin is cleared before notifying, so logout and role uploads are ignored
                    // from here on. setUserLogoutCallback must have been called first.
                    isLogin = false;
                    onLogoutCallback.onSuccess();
                }
            }

            @Override
            public void onProtocolEnd(WeltaNiaState state) {
                // The protocol dialog gates init: accepting it starts onInit, and declining it
                // exits the process with status 1.
                if (state.getCode() == WeltaNiaState.Code.success) {
                    WeltaNiaApi.getInstance().onInit();
                } else {
                    System.exit(1);
                }
            }

            @Override
            public void onExitFinished(WeltaNiaState state) {
                // A confirmed channel exit ends the process; cancel leaves the game running.
                if (state.getCode() == WeltaNiaState.Code.success) {
                    System.exit(1);
                } else if (state.getCode() == WeltaNiaState.Code.cancel) {

                }
            }
        });
        //显示隐私协议
        WeltaNiaApi.getInstance().showProtocol();
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onRestart(Context context) {

    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onBackPressed(Context context) {
        // Hands the back press to the channel's exit flow, whose outcome comes back in
        // onExitFinished.
        WeltaNiaApi.getInstance().onExit();
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Forwards only after onCreate has run.
        if (mActivity != null) {
            WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mActivity != null) {
            WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void initApplication(Context context) {
    }

    /**
     * Does nothing; only the three-argument overload starts a login.
     */
    @Override
    public void login(Context context, boolean fullScreen) {
    }

    @Override
    public void login(Context context, boolean b, OnLoginCallback mOnLoginCallback) {
        // The callback is stored before the init check, so a deferred login also reports to it.
        this.mOnLoginCallback = mOnLoginCallback;
        if (!isInit) {
            MgLog.msg("初始化还未成功");

            // run the login once the channel SDK has finished initializing
            onceLogin = new Runnable() {
                @Override
                public void run() {
                    doLogin();
                    // Clearing it means the runnable fires only once, even if onInitFinished is
                    // delivered again.
                    onceLogin = null;
                }
            };
            return;
        }
        doLogin();
    }

    private void doLogin() {
        WeltaNiaApi.getInstance().onLogin();

    }

    @Override
    public void logout(Context context) {
        // Without a successful login this returns, so no channel logout starts and no logout
        // callback follows.
        if (!isLogin) {
            return;
        }
        doSDKLogout(context);
    }

    public void doSDKLogout(Context context) {
        WeltaNiaApi.getInstance().onLogout();
    }

    @Override
    public void exit(final Context context, final OnExitCallback callback) {
        // Uses the game's own dialog instead of the channel exit flow that onBackPressed uses.
        new AlertDialog.Builder((Activity) context)
                .setMessage("是否退出游戏？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This runs before the activity finishes and the process is killed, so any
                        // work it does must finish synchronously.
                        callback.success();
                        ((Activity) context).finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .create()
                .show();
    }

    @Override
    public void pay(Context context, PayParam payParam, OnPayCallback monPayCallback) {
        // Stored on every call, so onPayFinished reports to whichever callback the latest pay
        // stored.
        this.monPayCallback = monPayCallback;

        // productName is used as both product ID and product name. The price turns money from yuan
        // into fen: "6.48" times 100 is about 648.0, which rounds to 648. A money value that does
        // not parse, the empty default included, throws before onPay.
        WeltaNiaPay regionalSdkPay = new WeltaNiaPay()
                .setExtInfo(payParam.attach)
                .setProductId(payParam.productName)
                .setProductName(payParam.productName)
                .setProductDesc(payParam.productDesc)
                .setProductCount("1")
                .setProductPrice("" + Math.round(Double.parseDouble(payParam.money) * 100))//单位：分
                .setCurrencyName("金币")
                .setExchangeRate("1")
                .setRoleId(payParam.roleId)
                .setRoleName(payParam.roleName)
                .setServerId(payParam.serverid)
                .setServerName(payParam.serverName);
        WeltaNiaApi.getInstance().onPay(regionalSdkPay);
    }

    @Override
    public void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback roleCallback) {
        // Role reports are dropped until a channel login succeeds.
        if (!isLogin) {
            return;
        }
        MgLog.msg("roleInfo.roleName=" + roleInfo.roleName);
        MgLog.msg("roleInfo.roleId=" + roleInfo.roleId);
        MgLog.msg("roleInfo.serverName=" + roleInfo.serverName);
        MgLog.msg("roleInfo.serverId=" + roleInfo.serverId);
        MgLog.msg("roleInfo.roleLevel=" + roleInfo.roleLevel);
        MgLog.msg("roleInfo.roleBalance=" + roleInfo.roleBalance);
        MgLog.msg("roleInfo.partyName=" + roleInfo.partyName);
        MgLog.msg("roleInfo.vipLevel=" + roleInfo.vipLevel);
        MgLog.msg("roleInfo.roleEvent=" + roleInfo.roleEvent);

        // Party ID, power, reincarnation count, profession and gender are fixed values. roleEvent
        // is mapped through getRoleEvent.
        WeltaNiaRole roleSdkRole = new WeltaNiaRole()
                .setRoleId(roleInfo.roleId)
                .setRoleName(roleInfo.roleName)
                .setRoleLevel(roleInfo.roleLevel)
                .setServerId(roleInfo.serverId)
                .setServerName(roleInfo.serverName)
                .setBalance(roleInfo.roleBalance)
                .setCreateTime(roleInfo.roleCreateTime)
                .setPartyId("0")
                .setPartyName(roleInfo.partyName)
                .setVipLevel(roleInfo.vipLevel)
                .setRolePower("0")
                .setRoleEvent(getRoleEvent(roleInfo.roleEvent))
                .setReincarnation("1")//重生次数
                .setProfession("无")//职业
                .setGender(WeltaNiaRole.Gender.unknown);
        WeltaNiaApi.getInstance().onUpRole(roleSdkRole);

    }

    /**
     * Maps the game's event codes: 1 is create, 2 levelUp, 3 online, 5 offline and 6 other. Any
     * other value, 4 included, gives unknown.
     */
    private WeltaNiaRole.Event getRoleEvent(int event) {
        switch (event) {
            case 1:
                return WeltaNiaRole.Event.create;
            case 2:
                return WeltaNiaRole.Event.levelUp;
            case 3:
                return WeltaNiaRole.Event.online;
            case 5:
                return WeltaNiaRole.Event.offline;
            case 6:
                return WeltaNiaRole.Event.other;
        }

        return WeltaNiaRole.Event.unknown;
    }

    @Override
    public void getVerifiedInfo(Context context, OnVerifiedInfoCallback verifiedInfoCallback) {

    }

    @Override
    public void setUserLogoutCallback(OnLogoutCallback onLogoutCallback) {
        // Must be set before a logout completes, because onLogoutFinished calls it without a null
        // check.
        this.onLogoutCallback = onLogoutCallback;
    }

    @Override
    public JSONObject getExtJson() {
        // Callers get null here, not an empty JSONObject.
        return null;
    }

}
