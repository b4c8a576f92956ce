// Stand-in for the WeltaNia channel SDK's user-agreement dialog: agree or refuse, the answer goes to
// the channel plugin's onProtocolEnd.
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.LifecycleManager;
import com.weltania.android.core.WeltaNiaApi;

public class ProtocolDialog {

    public void show() {
        new AlertDialog.Builder(LifecycleManager.getCurrentActivity())
                .setTitle("User agreement")
                .setMessage("Please read and accept the user agreement and the privacy policy.")
                .setCancelable(false)
                .setPositiveButton("Agree", (d, w) -> end(WeltaNiaState.Code.success))
                .setNegativeButton("Refuse", (d, w) -> end(WeltaNiaState.Code.cancel))
                .show();
    }

    private static void end(WeltaNiaState.Code code) {
        WeltaNiaApi.getInstance().platform().onProtocolEnd(new WeltaNiaState(code));
    }
}
