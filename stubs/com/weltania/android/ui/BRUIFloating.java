// Stand-in for the WeltaNia channel SDK's floating button: a small label over the current activity.
package com.weltania.android.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltania.android.core.LifecycleManager;

public class BRUIFloating {
    private static final BRUIFloating INSTANCE = new BRUIFloating();
    private TextView view;

    public static BRUIFloating getInstance() {
        return INSTANCE;
    }

    public void setShowing(boolean showing) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        Activity activity = LifecycleManager.getCurrentActivity();
        if (showing && activity != null) {
            view = new TextView(activity);
            view.setText("WeltaNia");
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new FrameLayout.LayoutParams(-2, -2, Gravity.START | Gravity.CENTER_VERTICAL));
        }
    }
}
