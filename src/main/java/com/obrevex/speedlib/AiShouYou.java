package com.obrevex.speedlib;

import abcdefg.abcdefg.abcdefg.abcdefg.abcdefg_2;
import abcdefg.abcdefg.abcdefg.abcdefg.hijkl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.obrevex.speedlib.bean.SpeedBean;
import com.obrevex.speedlib.style.CustomDialogUIInterface;
import com.obrevex.speedlib.view.SpeedFloadtingIcon;

import org.json.JSONObject;

public class AiShouYou {

    public static boolean mIsPlaying = true;
    public static int mSpeed = 1;
    public static Dialog mCacheDialog;

    private static boolean mInit = false;
    private static SpeedBean mSpeedBean;

    private static CustomDialogUIInterface mMenuStyleCallback;

    public static native void aiShouYouSpeed(float speedRatio);

    private static final String[] RUNTIMES = new String[]{"LBenHook", "aspruntime"};
    public native static int aiShouYouInit(Context context, String dataPath, boolean isDayTimeOpen, boolean isClockTimeOpen);

    public static CustomDialogUIInterface getDialogCustomUI() {
        return mMenuStyleCallback;
    }

    public static SpeedBean getSpeedBean() {
        return mSpeedBean;
    }

    public static void init(final Context context, final InitConfigCallback configCallback) {
        initNet(context.getApplicationContext(), configCallback);
    }

    private static void initNet(final Context context, final InitConfigCallback configCallback) {
        Log.e("GGTAG", configCallback.getConfigUrl() + hijkl.abcdefg(configCallback.getParams()));
        String url = configCallback.getConfigUrl() + hijkl.abcdefg(configCallback.getParams());
        hijkl.abcdefg_2 listener = netResult -> {
            Log.e("GGTAG", "netResult = " + netResult);
            try {
                JSONObject jsonObject = new JSONObject(netResult).optJSONObject("data");
                mSpeedBean = new SpeedBean(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            realInit(context);
        };
        Log.e(hijkl.abcdefg, "get : " + url);
        new abcdefg_2(url, new StringBuilder(), listener).execute();
    }

    private static void realInit(Context context) {
        synchronized (AiShouYou.class) {
            if (!abcdefg.abcdefg.abcdefg.hijkl.abcdefg_2.abcdefg(mSpeedBean)){
             //不可用或者读取异常
                return;
            }

            if (!mInit) {
                try {
                    Log.e("GGTAG", "开始初始化");
                    for (String librarySo : RUNTIMES) {
                        try {
                            System.loadLibrary(librarySo);
                        } catch (Exception | UnsatisfiedLinkError e) {
                            e.printStackTrace();
                        }
                    }
                    aiShouYouInit(context, context.getApplicationInfo().nativeLibraryDir, mSpeedBean.isDayTimeOpen(), mSpeedBean.isClockTimeOpen());
                    Log.e("GGTAG", "准备就绪 3");
                } catch (Exception | UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
                mInit = true;
            }
        }
    }


    public static void refreshSate(Context context) {
        realInit(context);
        showFloatingView((Activity) context);
    }

    public static void setDialogCustomUI(CustomDialogUIInterface uiInterface) {
        mMenuStyleCallback = uiInterface;
    }

    public static void setSpeedBean(SpeedBean speedBean) {
        mSpeedBean = speedBean;
    }

    public static void showFloatingView(final Activity activity) {
        if (!abcdefg.abcdefg.abcdefg.hijkl.abcdefg_2.abcdefg(mSpeedBean)){
            //不可用或者读取异常
            return;
        }
        new SpeedFloadtingIcon(activity);
    }




}
