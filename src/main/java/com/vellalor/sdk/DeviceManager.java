/*
 * Collects app and device identifiers into static fields when the singleton is first built. These
 * are a device id from Util.getUniquePsuedoID, the QL_APPID, QL_GAMEID and QL_APPKEY manifest
 * metadata, and an agent id taken from the APK channel marker or from QL_AGENT. getChannel scans
 * the installed APK as a zip for an entry starting with META-INF/gamechannel and returns the text
 * after its first underscore. Because the constructor fills the fields, they hold values only
 * after getInstance has run once.
 */
package com.vellalor.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vellalor.sdk.util.MgLog;
import com.vellalor.sdk.util.Util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceManager {

    private static DeviceManager mManager;
    public static String imeil;
    public static String appid;
    public static String gameid;
    /**
     * Starts at 100 and keeps that value if the chosen channel or agent text does not parse as an
     * integer.
     */
    public static int agentid = 100;
    public static String appKey;

    private final static String KEY_USERNAME = "wl_username";
    private final static String KEY_TOKEN = "wl_token";
    private final static String KEY_ISAUTO = "wl_isAuto_login";
    private final static String KEY = "wl";

    /**
     * Only the context from the first call is used, since initialization happens in the
     * constructor.
     */
    public static DeviceManager getInstance(Context context) {
        if (mManager == null) {
            synchronized (DeviceManager.class) {
                if (mManager == null) {
                    mManager = new DeviceManager(context);
                }
            }
        }
        return mManager;
    }

    private DeviceManager(Context context) {
        init(context);
    }

    private void init(final Context context) {
        getGameAndAppId(context);//初始化渠道和游戏id等信息
    }

    /**
     * 获取应用程序相关信息
     */
    private void getGameAndAppId(Context context) {
        PackageManager packageManager = context.getPackageManager();
        imeil = getImei(context);
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return;
            } else {
                // Bundle.getInt returns 0 for a missing key, so an absent QL_APPID or QL_GAMEID
                // becomes "0" rather than null.
                appid = metaData.getInt("QL_APPID") + "";
                gameid = metaData.getInt("QL_GAMEID") + "";
                String agent = String.valueOf(metaData.getInt("QL_AGENT"));
                appKey = metaData.getString("QL_APPKEY");
                String channel = getChannel(context);
                MgLog.msg("channel = " + channel);
                try {
                    // The channel marker wins over QL_AGENT: a channel of "25" sets agentid to 25.
                    // The metadata agent applies only when no channel is found, and a non-numeric
                    // value leaves agentid unchanged because the NumberFormatException is
                    // swallowed.
                    if (channel == null || "".equals(channel)) {
                        if (!TextUtils.isEmpty(agent)) {
                            agentid = Integer.parseInt(agent);
                        }
                    } else {
                        agentid = Integer.parseInt(channel);
                        MgLog.msg("不为空");
                    }
                    MgLog.msg("agentid =" + agentid);
                } catch (NumberFormatException e) {
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取渠道名【即根据渠道包名获取】
     *
     * @param context
     * @return
     */
    public String getChannel(Context context) {
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<?> entries = zipfile.entries();

            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                // Only the first matching entry in zip order is used.
                if (entryName.startsWith("META-INF/gamechannel")) {
                    ret = entryName;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null)
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // For an entry named META-INF/gamechannel_25 the split yields "META-INF/gamechannel" and
        // "25", so "25" is returned. META-INF/gamechannel_a_b returns only "a". With no match ret
        // stays "" and the result is "".
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            return split[1];
        }
        return "";
    }


    /**
     * 获取到设备唯一标识符imel
     *
     * @param context
     * @return
     */
    public String getImei(Context context) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            try {
                // The id is stored in the static imeil field as well as returned; if
                // getUniquePsuedoID throws, the previous imeil value, possibly null, is returned.
                imeil = Util.getUniquePsuedoID();
            } catch (Exception e) {
            }
        return imeil;
    }
}
