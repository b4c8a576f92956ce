/*
 * Routes each QILINSDKImpl call to the SDkManager singleton. When an asset flag turns it on,
 * login, role upload, logout and destroy are also passed to HongBaoSDKManager. Either
 * initApplication or onCreate must run first, because both fill the sdkmanager field and most
 * methods skip their work while it is null; logout uses the field without a check. onCreate also
 * sets the shared Constants.SCREEN_TYPE from the current orientation, shows the agreement popup
 * and fetches a notice to display. The remaining lifecycle hooks only write a log line.
 */
package com.ql.sdk.vellalor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.AppLogManager;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.SDkManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.bean.NotifyBean;
import com.vellalor.sdk.constants.Constants;
import com.vellalor.sdk.entity.BaseRequset;
import com.vellalor.sdk.listener.LoginResult;
import com.vellalor.sdk.listener.OnExitListener;
import com.vellalor.sdk.listener.OnLoginListener;
import com.vellalor.sdk.listener.OnLogoutListener;
import com.vellalor.sdk.listener.OnPayResultListenter;
import com.vellalor.sdk.mvp.model.ScreenType;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.ui.NotifyActivity;
import com.vellalor.sdk.ui.PopupWindowAgreement;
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
import com.ql.sdk.utils.FileUtil;
import com.rennonix.hongbao.HongBaoSDKManager;
import com.rennonix.hongbao.bean.request.HBRoleInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class QILINSDK implements QILINSDKImpl {
    /**
     * Null until initApplication or onCreate fetches the singleton; exit, getVerifiedInfo, login,
     * setUserLogoutCallback and updateGameRoleData do nothing while it is null.
     */
    private SDkManager sdkmanager;
    /**
     * Stored only by the three-argument login, and only once sdkmanager exists; the two-argument
     * login reuses it.
     */
    private OnLoginCallback listener;
    /**
     * Static copy of the latest callback passed to the three-argument login, written even when
     * sdkmanager is still null.
     */
    public static OnLoginCallback onLoginCallback;
    /**
     * Stays false until onCreate reads the asset flag, so every HongBao call is skipped before
     * then.
     */
    private boolean isHongBao;

    @Override
    public void attachBaseContext(Activity context, Context base) {
        MgLog.msg("检测到 attachBaseContext");
    }

    @Override
    public void exit(Context context, OnExitCallback listener) {
        MgLog.msg("检测到  exit 使用");
        // Before initialization neither callback fires, so a caller waiting on exit gets no
        // answer.
        if (sdkmanager != null) {
            sdkmanager.exit(context, new OnExitListener() {
                @Override
                public void onError() {
                    MgLog.msg("检测到 exit fail 回调");
                    listener.fail();
                }

                @Override
                public void onSuccess() {
                    MgLog.msg("检测到 exit success 回调");
                    listener.success();
                }
            });
        }
    }

    @Override
    public JSONObject getExtJson() {
        return null;
    }

    @Override
    public void getVerifiedInfo(Context context, OnVerifiedInfoCallback listener) {
        if (sdkmanager != null) {
            sdkmanager.getVerifiedInfo(context, listener);
        }
    }

    @Override
    public void initApplication(Context application) {
        // Either entry point may run first, so each fetches the singleton only if the field is
        // still empty.
        if (sdkmanager == null) {
            sdkmanager =  SDkManager.getInstance();
        }
        sdkmanager.initApplication(application);
        MgLog.msg("检测到 init 使用 必须在 Application 中初始化");
    }

    @Override
    public void login(Context context, boolean isShowQuickLogin) {
        // Reuses the callback from an earlier three-argument login; if there was none it passes
        // null, and results are then only logged.
        login(context, isShowQuickLogin, listener);
    }

    @Override
    public void login(Context context, boolean isShowQuickLogin, OnLoginCallback listener) {
        // Set before the null check, so the static field is updated even when the login screen
        // cannot be shown.
        onLoginCallback = listener;
        if (sdkmanager != null) {
            this.listener = listener;
            // Only shown once initialized; otherwise this call only writes the log line at the
            // end.
            sdkmanager.showLogin(context, new OnLoginListener() {
                @Override
                public void onSuccess(LoginResult ret) {
                    // The token and username are copied both into the nested data bean and onto
                    // the top-level result, so callers can read either.
                    LoginResultParam loginResultParam = new LoginResultParam();
                    LoginResultParam.LoginResultParamDataBean param = new LoginResultParam.LoginResultParamDataBean();
                    param.setToken(ret.token);
                    param.setUsername(ret.username);
                    loginResultParam.setData(param);
                    loginResultParam.setToken(ret.token);
                    loginResultParam.setUsername(ret.username);
                    if (listener != null) {
                        listener.onLoginSuccess(loginResultParam);
                    }
                    // The float view set up in onCreate appears only after a successful login, and
                    // after the game callback has run.
                    sdkmanager.showFloatView(context);
                    if (isHongBao){
                        // When the HongBao flag is on, context must be an Activity or this cast
                        // throws.
                        HongBaoSDKManager.getInstance().init((Activity) context,ret.username,ret.token);
                    }
                    StringBuffer msg = new StringBuffer();
                    // the session token itself is not written to the log
                    msg.append("检测到 login loginSuccess 回调").append("<br />")
                            .append("ret.username =" + loginResultParam.getUsername()).append("<br />")
                            .append("<br />").append("ret.memkey =" + (TextUtils.isEmpty(loginResultParam.getToken()) ? "null" : "***"));
                    MgLog.msg(msg.toString());
                }

                @Override
                public void onError(int nErrorCode, String errorMsg) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("检测到 login loginError error code 回调").append("<br />")
                            .append("code =" + nErrorCode + ": errorMsg null code null").append("<br />")
                            .append("msg =" + errorMsg);
                    MgLog.msg(msg.toString());
                    if (listener != null) {
                        // The SDK error code and message are passed through unchanged.
                        listener.onLoginFailure(nErrorCode, errorMsg);
                    }
                }
            });
        }
        MgLog.msg("检测到 login 使用 参数 isShowQuickLogin =" + isShowQuickLogin);
    }

    @Override
    public void logout(Context context) {
        MgLog.msg("检测到 logout 使用");
        // Dereferences sdkmanager directly, so initApplication or onCreate must have run first.
        sdkmanager.logout(context);
    }

    /**
     * Picks the channel id from HumeSDK when it returns a non-empty string, for example "1024"
     * becomes 1024, and falls back to DeviceManager.agentid otherwise; a non-numeric channel makes
     * parseInt throw. The request runs on the io scheduler and its result arrives on the main
     * thread.
     */
    public void notifyRequset(Context context) {
        BaseRequset requset = new BaseRequset();
        if (TextUtils.isEmpty(HumeSDK.getChannel(context))){
            requset.channel_id =  DeviceManager.agentid;
        }else {
            requset.channel_id = Integer.parseInt(HumeSDK.getChannel(context));
        }
        ServiceApi2.getInstance().getNotify(requset).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<NotifyBean>>() {
            @Override
            public void onSuccess(BaseResponse<NotifyBean> notifyBeanBaseResponse) {
                NotifyBean data = notifyBeanBaseResponse.data;
                // If the response has no data, title or content, no notice is shown.
                if (data == null || data.title == null || data.content == null) {
                    return;
                }
                Intent intent = new Intent(context, NotifyActivity.class);
                intent.putExtra("title", data.title);
                intent.putExtra("content", data.content);
                context.startActivity(intent);

            }

            // Failures are ignored, so a network error just means no notice appears.
            @Override
            public void onFail(String error) {
            }
        });
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        MgLog.msg("检测到 onActivityResult");
    }

    @Override
    public void onBackPressed(Context activity) {
        MgLog.msg("检测到 onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration configuration) {
        MgLog.msg("检测到 onConfigurationChanged");
    }

    @Override
    public void onCreate(Context context) {
        // Same lazy fetch as initApplication, so onCreate works whichever one runs first.
        if (sdkmanager == null) {
            sdkmanager =  SDkManager.getInstance();
        }
        sdkmanager.init(context);
        // Only prepares the float view; login shows it on success.
        sdkmanager.initFloatView(context);
        PopupWindowAgreement agreement = new PopupWindowAgreement(context);
        // The popup is anchored to the Activity's decor view, so context must be an Activity.
        agreement.show(((Activity) context).getWindow().getDecorView());

        Configuration configuration = context.getResources().getConfiguration();
        int orientation = configuration.orientation;
        // Only portrait and landscape are mapped; any other value leaves the earlier SCREEN_TYPE
        // in place.
        if (orientation == Configuration.ORIENTATION_PORTRAIT){

            Constants.SCREEN_TYPE = ScreenType.SCREEN_PORT;
        }else if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            Constants.SCREEN_TYPE = ScreenType.SCREEN_LAND;

        }
        // Starts the notice request on every onCreate, before the HongBao flag below is read.
        notifyRequset(context);
        MgLog.msg("检测到 onCreate 使用");
        // The flag is on only when the asset lookup returns exactly "true"; TextUtils.equals
        // treats null as a mismatch, not an error.
        isHongBao = TextUtils.equals(FileUtil.assetFileName(context,"isHongBao"),"true");
    }

    @Override
    public void onDestroy(Context context) {
        MgLog.msg("检测到 onDestroy");
        // HongBao is released before SDkManager recycles its state.
        if (isHongBao){
            HongBaoSDKManager.getInstance().onDestroy((Activity) context);
        }
        if (sdkmanager != null) {
            sdkmanager.recycle(context);
        }
    }

    @Override
    public void onNewIntent(Context activity, Intent intent) {
        MgLog.msg("检测到 onNewIntent");
    }

    @Override
    public void onPause(Context context) {
        MgLog.msg("检测到 onPause");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

        MgLog.msg("检测到 onRequestPermissionsResult");
    }

    @Override
    public void onRestart(Context context) {
        MgLog.msg("检测到 onRestart");
    }

    @Override
    public void onResume(Context context) {
        MgLog.msg("检测到 onResume");
    }

    @Override
    public void onStart(Context context) {
        MgLog.msg("检测到 onStart");
    }

    @Override
    public void onStop(Context context) {
        MgLog.msg("检测到 onStop");
    }

    @Override
    public void pay(Context context, PayParam payParam, OnPayCallback listener) {
        StringBuilder msg = new StringBuilder();
        msg.append("检测到 pay 使用 以下参数").append("<br />")
                .append("roleid =").append(TextUtils.isEmpty(payParam.roleId) ? "null" : payParam.roleId).append("<br />")
                .append("rolename =").append(TextUtils.isEmpty(payParam.roleName) ? "null" : payParam.roleName).append("<br />")
                .append("rolelevel =").append(TextUtils.isEmpty(payParam.roleLevel) ? "null" : payParam.roleLevel).append("<br />")
                .append("money =").append(TextUtils.isEmpty(payParam.money) ? "null" : payParam.money).append("<br />")
                .append("serverid =").append(TextUtils.isEmpty(payParam.serverid) ? "null" : payParam.serverid).append("<br />")
                .append("productName =").append(TextUtils.isEmpty(payParam.productName) ? "null" : payParam.productName).append("<br />")
                .append("productDesc =").append(TextUtils.isEmpty(payParam.productDesc) ? "null" : payParam.productDesc).append("<br />")
                .append("attach =").append((TextUtils.isEmpty(payParam.attach) ? "null" : payParam.attach));
        MgLog.msg(msg.toString());
        // Calls getInstance directly, so pay does not depend on the sdkmanager field. money is
        // parsed as a double, so "6.00" gives 6.0, while an empty or null money throws before
        // showPay runs. serverName is passed but not logged, and productDesc is logged but not
        // passed.
        SDkManager.getInstance().showPay(context, Double.parseDouble(payParam.money), payParam.roleId, payParam.roleName
                , payParam.roleLevel, payParam.serverid, payParam.serverName, payParam.productName, payParam.attach, new OnPayResultListenter() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // listener must be non-null; it is called with no check.
                        listener.payError(errorCode,errorMsg);
                    }

                    @Override
                    public void onSuccess(int code, String msg) {
                        listener.paySuccess(code,msg);
                        // The pay analytics event is recorded only on success, after the game
                        // callback has run.
                        AppLogManager.getInstance().pay(payParam,true);
                    }
                });

    }

    @Override
    public void setUserLogoutCallback(OnLogoutCallback logoutCallback) {
        // Registered only if initialized; calling this earlier has no effect and is not retried.
        if (sdkmanager != null) {
            sdkmanager.setUserLogoutListener(new OnLogoutListener() {
                @Override
                public void onSuccess() {
                    // The HongBao session is cleared before the game's logout callback runs.
                    if (isHongBao){
                        // Runs only when the flag is on, so the HongBao session is left alone
                        // otherwise.
                        HongBaoSDKManager.getInstance().logout();
                    }
                    logoutCallback.onSuccess();
                }
            });
        }
    }

    @Override
    public void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback listener) {
        if (sdkmanager != null) {
            // The argument order here is serverId, serverName, roleName, roleId, then balance, VIP
            // level, role level, party, create time and event. The upload listener goes only to
            // SDkManager.
            sdkmanager.setGameRoleInfo(context, roleInfo.serverId, roleInfo.serverName
                    , roleInfo.roleName, roleInfo.roleId, roleInfo.roleBalance, roleInfo.vipLevel, roleInfo.roleLevel
                    , roleInfo.partyName, roleInfo.roleCreateTime, roleInfo.roleEvent,listener);
            if (isHongBao) {
                // Only six fields are copied for HongBao; balance, VIP level, party and event are
                // not sent.
                HBRoleInfo hbRoleInfo = new HBRoleInfo();
                hbRoleInfo.roleId = roleInfo.roleId;
                hbRoleInfo.roleName = roleInfo.roleName;
                hbRoleInfo.roleLevel = roleInfo.roleLevel;
                hbRoleInfo.serverId = roleInfo.serverId;
                hbRoleInfo.serverName = roleInfo.serverName;
                hbRoleInfo.createRoleTime = roleInfo.roleCreateTime;
                // As in login, context must be an Activity for this cast.
                HongBaoSDKManager.getInstance().uploadRoleInfo((Activity) context, hbRoleInfo);
                MgLog.msg("红包上传角色数据");
            }

            // Every field is logged as given, including nulls, after both uploads have been
            // started.
            StringBuffer msg = new StringBuffer();
            msg.append("sdk updateGameRoleData 以下参数").append("<br />")
                    .append("serverId =" + roleInfo.serverId).append("<br />")
                    .append("serverName =" + roleInfo.serverName).append("<br />")
                    .append("roleName =" + roleInfo.roleName).append("<br />")
                    .append("roleId =" + roleInfo.roleId).append("<br />")
                    .append("roleBalance =" + roleInfo.roleBalance).append("<br />")
                    .append("vipLevel =" + roleInfo.vipLevel).append("<br />")
                    .append("roleLevel =" + roleInfo.roleLevel).append("<br />")
                    .append("partyName =" + roleInfo.partyName).append("<br />")
                    .append("roleCreateTime=" + roleInfo.roleCreateTime).append("<br />")
                    .append("roleEvent=" + roleInfo.roleEvent);
            MgLog.msg(msg.toString());

        }
    }
}
