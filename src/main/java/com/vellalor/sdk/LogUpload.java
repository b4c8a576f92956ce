/*
 * Sends crash reports to a remote log endpoint and then ends the process. init registers a
 * NeverCrash handler that turns an uncaught throwable into its text plus one stack frame per line.
 * The handler hands that text to uploadLog, which prefixes device model, OS release, channel, app
 * label and time and wraps it in a ReqErrorLog. The request runs on the RxJava io scheduler, and
 * whether it fails or succeeds the observer calls System.exit(0) on the main thread.
 */
package com.vellalor.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.vellalor.sdk.bean.LogResponse;
import com.vellalor.sdk.service.net.req.LogContent;
import com.vellalor.sdk.service.net.req.ReqErrorLog;
import com.vellalor.sdk.service.net.serviceapi.dingding.DingDingObserver;
import com.vellalor.sdk.service.net.serviceapi.dingding.ServiceDingDingApi;
import com.vellalor.sdk.util.DateUtil;
import com.ql.sdk.utils.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 闪退日志上传
 */

public class LogUpload {
    private static LogUpload mInstance;

    private LogUpload() {

    }


    /**
     * 获取名称
     *
     * @param context
     * @return
     */
    private String getAppName(Context context) {

        String name = null;

        try {

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            int labelRid = info.applicationInfo.labelRes;
            name = context.getResources().getString(labelRid);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return name;
    }


    public static LogUpload getInstance() {
        if (mInstance == null) {
            synchronized (LogUpload.class) {
                if (mInstance == null) {
                    mInstance = new LogUpload();
                }
            }
        }
        return mInstance;
    }

    private void uploadLog(Context context, String errorLog) {
        String channel = "qing";
        try (InputStream in = context.getAssets().open("qilinsdk_config.properties")) {
            Properties props = new Properties();
            props.load(in);

            // channel keeps "qing" when the config file is missing, unreadable or lacks a channel
            // key.
            channel = props.getProperty("channel", "qing");
        }
        catch (IOException e) {
            e.printStackTrace();
            MLog.msg(3, "NOT FOUND Plugin setting");
        }

        // Each field sits on its own labelled line, and the error text, with its own line breaks,
        // comes last.
        String mobileInfo = "手机型号:" + android.os.Build.MODEL +
                "\n系统版本:" + android.os.Build.VERSION.RELEASE +
                "\n渠道名:" + channel +
                "\n游戏名:" + getAppName(context) +
                "\n时间:" + DateUtil.getDateToString(System.currentTimeMillis()) +
                "\n错误日志:" + errorLog;

        ReqErrorLog log = new ReqErrorLog();
        LogContent logContent = new LogContent();
        logContent.content = mobileInfo;
        log.text = logContent;
        uploadLog(log, "YOUR_DINGDING_ACCESS_TOKEN");
    }


    private void uploadLog(ReqErrorLog log, String key) {
        // Both callbacks end the process, so the app terminates only after this request reports
        // back.
        ServiceDingDingApi.getInstance().log(key, log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DingDingObserver<LogResponse>() {

            @Override
            public void onFail(String mesg) {
                System.exit(0);
            }

            @Override
            public void onSuccess(LogResponse response) {
                System.exit(0);
            }
        });
    }

    public void init(final Context context) {
        NeverCrash.init(new NeverCrash.CrashHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("奔溃日志", t.toString() + "  Throwable: " + e.toString());

                // The report holds the throwable's toString and each frame of its own stack trace
                // on a separate line; frames of any cause are not appended.
                StringBuilder sb = new StringBuilder(e.toString());
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    sb.append("\n").append(e.getStackTrace()[i]);
                }

                uploadLog(context, sb.toString());
            }
        });
    }

}
