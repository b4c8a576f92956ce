// Stand-in for the MSA OAID SDK (com.bun.miitmdid). The device service that hands out the OAID is not
// here: the certificate is only checked for its PEM form, and InitSdk answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    private static final int DEVICE_NOT_SUPPORTED = 1008612;
    private static final int CERT_NOT_INIT = 1008616;
    private static boolean certOk;
    private static long timeout;

    public static boolean InitCert(Context context, String pem) {
        certOk = pem != null && pem.contains("-----BEGIN CERTIFICATE-----");
        return certOk;
    }

    public static void setGlobalTimeout(long millis) {
        timeout = millis;
    }

    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return certOk ? DEVICE_NOT_SUPPORTED : CERT_NOT_INIT;
    }
}
