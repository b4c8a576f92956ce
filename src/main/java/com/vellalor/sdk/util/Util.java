package com.vellalor.sdk.util;

import android.os.Build;

import java.util.UUID;

public class Util {

    /** a device id made from the build's fields, the same on every run of one device */
    public static String getUniquePsuedoID() {
        String shortId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(shortId.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }
}
