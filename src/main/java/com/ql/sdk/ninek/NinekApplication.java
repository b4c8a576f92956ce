/*
 * Application subclass that adds nothing to BRApplication's onCreate.
 */
package com.ql.sdk.ninek;

import com.weltania.android.BRApplication;

public class NinekApplication extends BRApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
