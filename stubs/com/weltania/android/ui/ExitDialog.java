// Stand-in for the WeltaNia channel SDK's own exit dialog: the answer goes to the plugin's onExit(state).
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.LifecycleManager;
import com.weltania.android.core.WeltaNiaApi;

public class ExitDialog {

    public void show() {
        new AlertDialog.Builder(LifecycleManager.getCurrentActivity())
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (d, w) -> end(WeltaNiaState.Code.success))
                .setNegativeButton("Stay", (d, w) -> end(WeltaNiaState.Code.cancel))
                .show();
    }

    private static void end(WeltaNiaState.Code code) {
        WeltaNiaApi.getInstance().platform().onExit(new WeltaNiaState(code));
    }
}
