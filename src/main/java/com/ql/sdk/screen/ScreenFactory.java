package com.ql.sdk.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenFactory {

    public interface Screen {
        boolean isNotchSupport(Context context);

        int getNotchHeight(Context context);
    }

    public static Screen createScreen() {
        return new Screen() {
            /** a notch (display cutout) is reported by the system from Android 9 on */
            @Override
            public boolean isNotchSupport(Context context) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
                    return false;
                }
                WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
                return insets != null && insets.getDisplayCutout() != null;
            }

            /** the cutout sits in the status bar, so its height is the status bar's */
            @Override
            public int getNotchHeight(Context context) {
                int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
            }
        };
    }
}
