// Stand-in for the WeltaNia channel SDK's stored settings (SharedPreferences "weltania").
package com.weltania.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltania.android.core.SdkCallbacks;

public class BRShared {
    private static final BRShared INSTANCE = new BRShared();
    private static final String PROTOCOL_AGREED = "protocol_agreed";

    public static BRShared getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return SdkCallbacks.getApplication().getSharedPreferences("weltania", Context.MODE_PRIVATE);
    }

    public void setProtocolAgreed(boolean agreed) {
        prefs().edit().putBoolean(PROTOCOL_AGREED, agreed).apply();
    }

    public boolean isProtocolAgreed() {
        return prefs().getBoolean(PROTOCOL_AGREED, false);
    }
}
