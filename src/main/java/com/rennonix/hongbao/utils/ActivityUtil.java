package com.rennonix.hongbao.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/** the activity in front, for pages shown outside HongBaoActivity (e.g. inside the SDK's float menu) */
public class ActivityUtil {
    private static WeakReference<Activity> sTop = new WeakReference<>(null);
    private static boolean sWatching;

    /** follows the activity in front; called once the module is initialised */
    public static void watch(Activity activity) {
        sTop = new WeakReference<>(activity);
        if (sWatching) {
            return;
        }
        sWatching = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                sTop = new WeakReference<>(a);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    /** shows fragment as the next page of the activity in front (its goChildFragmentForWord(Fragment)) */
    public static void goChildFragmentForWord(Fragment fragment) {
        call("goChildFragmentForWord", new Class<?>[]{Fragment.class}, fragment);
    }

    /** goes back a page in the activity in front (its goChildFragmentBack()) */
    public static void goChildFragmentBack() {
        call("goChildFragmentBack", new Class<?>[0]);
    }

    /** calls the activity in front's public method of that name */
    private static void call(String method, Class<?>[] types, Object... args) {
        Activity activity = sTop.get();
        if (activity == null) {
            LogUtil.msg("no activity for " + method);
            return;
        }
        try {
            activity.getClass().getMethod(method, types).invoke(activity, args);
        } catch (Exception e) {
            LogUtil.msg(activity + " cannot " + method + ": " + e);
        }
    }
}
