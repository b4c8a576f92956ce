package com.welnonia.fisher.opensdk.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welnonia.fisher.opensdk.channel.BXTChannel;

public class PackageUtils {

    /** true when the package name is empty or no such package is installed */
    public static boolean isInvalidPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return true;
        }
        try {
            BXTChannel.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
