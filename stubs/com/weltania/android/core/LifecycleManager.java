// Stand-in for the WeltaNia channel SDK's activity tracker: knows the game's current activity and
// passes the activity events on to the channel plugin's BRLifecycleListener.
package com.weltania.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.weltania.android.event.BRLifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    static Application application;
    private static Activity current;
    private final List<BRLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public static Activity getCurrentActivity() {
        return current;
    }

    public void addListener(BRLifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BRLifecycleListener listener) {
        listeners.remove(listener);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BRLifecycleListener l : listeners) l.onActivityResult(requestCode, resultCode, data);
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BRLifecycleListener l : listeners) l.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        application = activity.getApplication();
        current = activity;
        for (BRLifecycleListener l : listeners) l.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (BRLifecycleListener l : listeners) l.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
        for (BRLifecycleListener l : listeners) l.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (BRLifecycleListener l : listeners) l.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (BRLifecycleListener l : listeners) l.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (BRLifecycleListener l : listeners) l.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current == activity) {
            current = null;
        }
        for (BRLifecycleListener l : listeners) l.onActivityDestroyed(activity);
    }
}
