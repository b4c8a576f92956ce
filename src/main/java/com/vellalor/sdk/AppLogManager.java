/*
 * Wraps the AppLog analytics library behind a single on/off switch. init reads the asset value
 * "isOpen" through FileUtil.assetFileName and, only when it equals "true", builds an InitConfig
 * from the jl_appId property and the channel from DeviceManager, then starts AppLog. Every
 * reporting method returns early while isOpen is false, so init must run first or they all do
 * nothing. setPayType stores the payment type that later pay calls attach to the purchase event.
 */
package com.vellalor.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.listener.PayParam;
import com.ql.sdk.utils.FileUtil;
import com.ql.sdk.utils.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppLogManager {
    private static final String TAG = "AppLogManager";

    /**
     * Set only by init and false until then, so every reporting call before init, or with the
     * asset value not exactly "true", is a no-op.
     */
    private boolean isOpen = false;

    /**
     * pay reports whatever the last setPayType stored, or the empty string if none was set.
     */
    private String payType = "";

    private AppLogManager() {
    }

    private static AppLogManager instance;

    public static synchronized AppLogManager getInstance() {
        MgLog.msg("实例化");

        if (Looper.myLooper() != Looper.getMainLooper()) {
            MgLog.msg("实例化失败,未在主线程调用");
        }

        if (instance == null) {
            instance = new AppLogManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        String isOpen = FileUtil.assetFileName(activity, "isOpen");
        this.isOpen = TextUtils.equals(isOpen, "true");

        if(!this.isOpen){
            return;
        }

        InitConfig config = null;

        String channel = DeviceManager.getInstance(activity).getChannel(activity);

        // An empty channel, as returned when the APK has no META-INF/gamechannel entry, falls back
        // to "100".
        if(TextUtils.isEmpty(channel)){
            channel = "100";
        }

        // The app id may be "" when the properties file cannot be read; it is passed to InitConfig
        // unchanged.
        config = new InitConfig(getAppId(activity), channel);

        config.setUriConfig(0);

        config.setImeiEnable(false);

        config.setAutoTrackEnabled(true);
        config.setLogEnable(false);
        config.setEnablePlay(true);
        config.setMacEnable(false);

        // 启用加密压缩
        AppLog.setEncryptAndCompress(true);

        AppLog.init(activity, config, activity);

    }

    /**
     * Returns the jl_appId property, or the empty string when the key is absent or the file cannot
     * be opened or read.
     */
    private String getAppId(Context context) {
        String appId = "";

        try {
            Properties props = new Properties();
            try (InputStream in = context.getAssets().open("qilinsdk_config.properties")) {
                props.load(in);
            }

            appId = props.getProperty("jl_appId", "");
            return appId;
        } catch (IOException e) {
            e.printStackTrace();
            MLog.msg(3, "not appId");
        }
        return appId;
    }

    public void setPayType(String payType) {
        if(!this.isOpen){
            return;
        }

        this.payType = payType;
    }

    public void pay(PayParam payParam, boolean isSuccess) {
        if(!this.isOpen){
            return;
        }

        // The amount is parsed as a whole number from payParam.money, so "6" reports 6 and an
        // empty or null money reports 0; quantity is fixed at 1 and currency at "¥".
        GameReportHelper.onEventPurchase("充值", payParam.productName, "", 1, payType, "¥", isSuccess, !TextUtils.isEmpty(payParam.money) ? Integer.parseInt(payParam.money) : 0);
    }

    public void register(){
        if(!this.isOpen){
            return;
        }

        GameReportHelper.onEventRegister("一键用户名注册", true);
    }

    public void setUserId(String uid) {
        if(!this.isOpen){
            return;
        }

        // Later AppLog events are tied to this uid.
        AppLog.setUserUniqueID(uid);
    }

}
