/*
 * Keeps at most one loading dialog in a static field: showing dismisses any earlier one first, and
 * hiding dismisses it and clears the field.
 */
package com.vellalor.sdk.util;

import android.app.Dialog;
import android.content.Context;

import com.base.sdk.util.MResource;

/** the one loading dialog shown while a request runs */
public class DialogUtil {
    private static Dialog sLoading;

    public static void showLoading(Context context) {
        // Dismisses the earlier dialog before the field is overwritten, so it can't stay on screen
        // with no reference left.
        hideLoading();
        sLoading = new Dialog(context, MResource.getIdByName(context, "style", "vellalor_base_style_customDialog"));
        sLoading.setContentView(MResource.getIdByName(context, "layout", "base_fragment_progress_dialog"));
        // Back presses and outside touches can't close it; only hideLoading does.
        sLoading.setCancelable(false);
        sLoading.show();
    }

    public static void hideLoading() {
        if (sLoading != null && sLoading.isShowing()) {
            sLoading.dismiss();
        }
        // Cleared even when the dialog was not showing, so its context isn't held afterwards.
        sLoading = null;
    }
}
