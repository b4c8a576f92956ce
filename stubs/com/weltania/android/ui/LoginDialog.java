// Stand-in for the WeltaNia channel SDK's own sign-in dialog (used when no channel plugin signs in):
// a guest account of this device; the answer goes to the plugin's onLogin(state, user).
package com.weltania.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.LifecycleManager;
import com.weltania.android.core.WeltaNiaApi;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LoginDialog {
    private final boolean always;

    private LoginDialog(boolean always) {
        this.always = always;
    }

    /** always: the player must sign in, the dialog cannot be dismissed */
    public static LoginDialog create(boolean always) {
        return new LoginDialog(always);
    }

    public void show() {
        Activity activity = LifecycleManager.getCurrentActivity();
        String device = activity.getPackageName() + ":"
                + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String guest = "guest-" + UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8));
        new AlertDialog.Builder(activity)
                .setMessage("Sign in as " + guest + "?")
                .setCancelable(!always)
                .setPositiveButton("Sign in", (d, w) -> WeltaNiaApi.getInstance().platform()
                        .onLogin(new WeltaNiaState(WeltaNiaState.Code.success), new WeltaNiaUser(guest)))
                .setNegativeButton("Cancel", (d, w) -> WeltaNiaApi.getInstance().platform()
                        .onLogin(new WeltaNiaState(WeltaNiaState.Code.cancel), null))
                .show();
    }
}
