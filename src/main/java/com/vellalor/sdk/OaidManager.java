/*
 * Obtains the device OAID through the MSA identifier library and stores it in Constants.oaid. Both
 * entry points run only when the asset value "isOpen" equals "true". initOaid loads the msaoaidsec
 * native library and sets up the certificate, whose PEM asset name comes from the pemName
 * property; initSdk then requests the ids. Results arrive through the listener callback or, for
 * failure codes, through onSupportHandle with a freshly built IdSupplierImpl. initOaid belongs
 * before initSdk, since initSdk reports "cert not init" otherwise.
 */
package com.vellalor.sdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.vellalor.sdk.util.Constants;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.utils.FileUtil;
import com.ql.sdk.utils.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class OaidManager {
    private static final String TAG = "OaidManager";

    /**
     * Becomes true once certificate setup succeeds so later initCert calls skip it; a failed
     * attempt leaves it false and is retried on the next call.
     */
    private boolean isCertInit = false;

    private OaidManager() {
    }

    private static OaidManager instance;

    public static synchronized OaidManager getInstance() {
        MgLog.msg("实例化");

        if (Looper.myLooper() != Looper.getMainLooper()) {
            MgLog.msg("实例化失败,未在主线程调用");
        }

        if (instance == null) {
            instance = new OaidManager();
        }
        return instance;
    }

    /**
     * Returns the pemName property, or "" when the key is absent or the config file cannot be
     * read.
     */
    private String assetFileName(Context context){
        String fileName = "";
        try (InputStream propsIn = context.getAssets().open("qilinsdk_config.properties")) {
            Properties props = new Properties();
            props.load(propsIn);

            fileName = props.getProperty("pemName", "");
            return fileName;
        }
        catch (IOException e) {
            e.printStackTrace();
            MLog.msg(3, "get not pem name");
        }
        return fileName;
    }

    private void initCert(Context context) {
        if (isCertInit ) {
           return;
        }

        try {
            // Error is caught rather than Exception, so native linkage failures such as
            // UnsatisfiedLinkError are logged instead of crashing the caller.
            isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, assetFileName(context)));
        } catch (Error error) {
            error.printStackTrace();
        }

        if (!isCertInit) {
            MgLog.msg("getDeviceIds: cert init failed");
        }
    }

    public void initOaid(Context context){
        String isOpen = FileUtil.assetFileName(context, "isOpen");
        if(!TextUtils.equals(isOpen,"true")){
            return;
        }
        System.loadLibrary("msaoaidsec");
        initCert(context);
    }

    public void initSdk(Context context){
        String isOpen = FileUtil.assetFileName(context, "isOpen");
        if(!TextUtils.equals(isOpen,"true")){
            return;
        }
        try {
            // 设置获取id的超时时间
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error error) {
            error.printStackTrace();
        }

        // Stays 0 if InitSdk throws an Error, which lands in the unknown-code branch below.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(context, true, true, true, true,  new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    // 获取设备Oaid成功信息
                    Log.e(TAG, "oaid:" + idSupplier.getOAID());
                    onSupportHandle(idSupplier);
                }
            });
        }catch (Error error){
            error.printStackTrace();
        }

        // Each failure branch passes this new supplier to onSupportHandle, so Constants.oaid is
        // overwritten from it rather than left unchanged.
        IdSupplier idSupplier = new IdSupplierImpl();

        if (errCode == 1008616) {
            MgLog.msg("cert not init or check not pass");
            onSupportHandle(idSupplier);
        } else if (errCode == 1008612) {
            MgLog.msg("device not supported");
            onSupportHandle(idSupplier);
        } else if (errCode == 1008613) {
            MgLog.msg("failed to load config file");
            onSupportHandle(idSupplier);
        } else if (errCode == 1008611) {
            MgLog.msg("manufacturer not supported");
            onSupportHandle(idSupplier);
        } else if (errCode == 1008614) {
            Log.i(TAG, "result delay (async)");
            // 获取接口是异步的 这里不需要处理 在回调里面处理了
        } else if (errCode == 1008615) {
            MgLog.msg("sdk call error");
            onSupportHandle(idSupplier);
        } else if (errCode == 1008610) {
            // No onSupportHandle call is made here, so Constants.oaid changes only if the listener
            // fires.
            Log.i(TAG, "result ok (sync)");
        } else {
            MgLog.msg("getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * Reads the asset line by line and rejoins the lines with '\n', so CRLF endings become LF and
     * non-empty content ends with a newline. It returns "" if the asset cannot be opened or read.
     */
    public String loadPemFromAssetFile(Context context, String pemName) {
        try (InputStream is = context.getAssets().open(pemName);
             BufferedReader in = new BufferedReader(
                    new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }

            MgLog.msg("证书字符串"+builder);
            return builder.toString();
        } catch (IOException e) {
            MgLog.msg("loadPemFromAssetFile failed");
        }
        return "";
    }

    /**
     * Only Constants.oaid is kept; the support and limit flags and the VAID and AAID values are
     * only logged.
     */
    public void onSupportHandle(IdSupplier idSupplier) {
        if (idSupplier == null) {
            MgLog.msg("onSupport: supplier is null");
            return;
        }
        StringBuilder builder = new StringBuilder();
        boolean isSupport = idSupplier.isSupported();
        boolean isLimited = idSupplier.isLimited();
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("limit: ").append(isLimited ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        String idstext = builder.toString();
        MgLog.msg("onSupport: ids: \n" + idstext);
        Constants.oaid = oaid;

    }

}
