/*
 * Base for channel integrations, giving a default for each SDK step plus helpers that subclasses
 * use. The defaults either show the platform's own dialogs for login, exit and protocol, or
 * forward a result state to SdkCallbacks; a subclass overrides the action method and reports back
 * through the variants that take a state. Static helpers wrap BRUtils HTTP calls, return the
 * current activity and application, and read channel params and manifest metadata. Both
 * constructors first store the SDK code and key in SdkConfig.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.Application;

import com.syterex.base64.Base64;
import com.syterex.okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.LifecycleManager;
import com.weltania.android.core.SdkCallbacks;
import com.weltania.android.core.SdkConfig;
import com.weltania.android.data.BRLoginResult;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.ui.BRUIFloating;
import com.weltania.android.ui.ExitDialog;
import com.weltania.android.ui.LoginDialog;
import com.weltania.android.ui.ProtocolDialog;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRShared;
import com.weltania.android.utils.BRUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道接入指导
 *
 **/
public class WeltaNiaPlatform {

    /**
     * Returns whatever activity LifecycleManager tracks at the moment of the call, not one
     * captured earlier.
     */
    protected static Activity getActivity() {
        return LifecycleManager.getCurrentActivity();
    }

    protected static Application getContext() {
        return SdkCallbacks.getApplication();
    }

    /**
     * 通过服务端转发请求
     *
     * @param url     请求地址
     * @param reqMode 请求方式
     * @param headers 请求头
     * @param data    请求数据
     * @param success 成功回调
     * @param failure 失败回调
     */
    protected static void onReqRedirect(String url,
                                        ReqMode reqMode,
                                        Map<String, String> headers,
                                        Map<String, String> data,
                                        BRValueListener<String> success,
                                        BRValueListener<String> failure) {
        /** 请求头 */
        String headers_str = BRUtils.isEmpty(headers) ? "" : new JSONObject(headers).toString();
        /** 请求数据 */
        String data_str = BRUtils.isEmpty(data) ? "" : new JSONObject(data).toString();

        // Sends the target url, headers and data to the server's handle_request endpoint, each
        // Base64-encoded and with empty maps sent as empty strings; the server's reply carries the
        // result in urlResData.
        httpPost(SdkConfig.requestUrl("/handle_request"), new BRHashMap("url", Base64.encode(url)).put("headers", Base64.encode(headers_str)).put("data", Base64.encode(data_str)).put("type", reqMode.mode), new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                // urlResData is Base64-decoded, then logged and passed to success.
                String data = Base64.decode(checkSuccess(response).getData().getString("urlResData"));
                BRLogger.d(data);
                success.onValue(data);
            }

            @Override
            protected void onFailure(Throwable error, String msg) {
                // Only the message reaches the caller; the throwable is only logged.
                failure.onValue(msg);
                BRLogger.w(error, msg);
            }
        });
    }

    /**
     * 发送实名
     * @param piName 实名姓名
     * @param piId 身份证号
     * @param piStatus 实名状态
     * @param success 是否发送成功
     */
    protected static void onSendIdentify(String openId, String piName, String piId, String pi, PiStatus piStatus, BRValueListener<Boolean> success) {
        // Posts the identity data to the game server with piStatus sent as its numeric code, so
        // process is sent as 2; success receives false on failure and true once checkSuccess
        // passes.
        httpPost(SdkConfig.gameUrl("/game/sdk/identify"), new BRHashMap("platformOpenId", openId)
                .put("realName", piName).put("identify", piId)
                .put("pi", pi).put("piStatus", piStatus.code), new BRHttpListener() {

            @Override
            protected void onFailure(Throwable error, String msg) {
                success.onValue(false);
                BRLogger.w(error, msg);
            }

            @Override
            protected void onSuccess(Response response) throws Throwable {
                BRLogger.d(String.valueOf(checkSuccess(response).getData()));
                success.onValue(true);
            }
        });
    }

    protected String getMetaData(String name, String def) {
        // Delegates to BRUtils.getMetaData using the application context.
        return BRUtils.getMetaData(getContext(), name, def);
    }

    /**
     * 读取渠道参数，取不到时返回默认值
     */
    protected <T> T getParams(String key, T def) {
        // The return type follows def, so passing "" as the default yields a String.
        return SdkConfig.getParam(key, def);
    }

    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        // A listener added here receives lifecycle events from the shared LifecycleManager until
        // it is removed through removeLifecycleListener.
        LifecycleManager.getInstance().addListener(listener);
    }

    protected void removeLifecycleListener(BRLifecycleListener listener) {
        LifecycleManager.getInstance().removeListener(listener);
    }

    protected static void httpGet(String url, BRHashMap maps, BRHttpListener listener) {
        BRUtils.httpGet(url, maps, listener);
    }

    protected static void httpPost(String url, BRHashMap maps, BRHttpListener listener) {
        BRUtils.httpPost(url, maps, listener);
    }

    protected static void mainThread(BRUtils.Worker worker) {
        BRUtils.mainThread(worker);
    }


    /**
     * Set the SDK configuration information
     */
    protected void setSdkCode(String sdkCode, String secret) {
        // Code and key go into the shared SdkConfig instance, which every later request reads.
        SdkConfig.getInstance().setSdkCode(sdkCode);
        SdkConfig.getInstance().setSdkKey(secret);
    }

    /**
     * @param sdkCode 渠道码
     */
    public WeltaNiaPlatform(String sdkCode, String encode) {
        // Calls an overridable method from the constructor, so a subclass's setSdkCode runs before
        // that subclass's own field initializers.
        setSdkCode(sdkCode, encode);
    }

    public WeltaNiaPlatform() {
        // The no-argument form uses a fixed default code and key.
        this("yxchannelmain", "YOUR_SDK_KEY");
    }

    public void onInit(WeltaNiaState state) {
        // The default init does no SDK work and forwards the given state straight to SdkCallbacks.
        SdkCallbacks.getInstance().onInitResult(state);
    }

    public void onExit() {
        new ExitDialog().show();
    }

    public void onExit(WeltaNiaState state) {
        SdkCallbacks.getInstance().onExitResult(state);
    }

    public void onLogin(boolean isAlways) {
        // The default login shows the platform's login dialog; the onLogin overload that takes a
        // state and a user is the one that reports the result.
        LoginDialog.create(isAlways).show();
    }

    public void onLogin(WeltaNiaState state, WeltaNiaUser user) {
        SdkCallbacks.getInstance().onLoginResult(state, user);
    }

    public void onLogout(WeltaNiaState state) {
        SdkCallbacks.getInstance().onLogoutResult(state);
    }

    public void onRegister(BRLoginResult loginResult) {

    }

    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        SdkCallbacks.getInstance().onUpRoleResult(state, role);
    }

    /**
     * Does nothing by default; the result is reported through the two-argument onPayment.
     */
    public void onPayment(WeltaNiaPay pay) {

    }

    public void onPayment(WeltaNiaState state, WeltaNiaPay pay) {
        SdkCallbacks.getInstance().onPaymentResult(state, pay);
    }

    public void onProtocol() {
        new ProtocolDialog().show();
    }

    public void onProtocolEnd(WeltaNiaState state) {
        // Agreement is recorded only on a success code, while the result is forwarded in every
        // case.
        if (state.getCode() == WeltaNiaState.Code.success)
            BRShared.getInstance().setProtocolAgreed(true);

        SdkCallbacks.getInstance().onProtocolResult(state);
    }

    public void onFloating(boolean isShow) {
        // The default toggles the platform's own floating view.
        BRUIFloating.getInstance().setShowing(isShow);
    }

    public void showSplash() {

    }

    /**
     * Numeric codes that onSendIdentify sends as piStatus.
     */
    enum PiStatus {
        unknown(0),
        success(1),
        process(2),
        failure(3);

        int code;

        PiStatus(int code) {
            this.code = code;
        }
    }

    /**
     * Strings that onReqRedirect sends as the type field, telling the server which request method
     * to use.
     */
    enum ReqMode {
        postJson("postJson"),
        postForm("postForm"),
        get("get");

        String mode;

        ReqMode(String mode) {
            this.mode = mode;
        }
    }

}
