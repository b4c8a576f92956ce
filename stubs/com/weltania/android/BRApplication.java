// Stand-in for the WeltaNia channel SDK's Application base class: lets the SDK follow the game's
// activities (LifecycleManager).
package com.weltania.android;

import android.app.Application;

import com.weltania.android.core.LifecycleManager;

public class BRApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(LifecycleManager.getInstance());
    }
}
