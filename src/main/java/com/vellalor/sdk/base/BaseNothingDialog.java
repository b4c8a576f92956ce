/*
 * Base for title-less dialogs with a transparent window background that must be tied to an
 * Activity. Subclasses supply the view through getContentView, which onCreate installs before
 * calling initDialog; an exception from either is logged and not rethrown. show walks the
 * ContextWrapper chain to find the Activity and displays the dialog only while that Activity is
 * not finishing. After that it dims the screen behind the dialog and makes the window focusable
 * with the soft keyboard shown.
 */
package com.vellalor.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vellalor.sdk.util.MgLog;

public abstract class BaseNothingDialog extends Dialog {
    protected Context mContext;
    public View mContentView;

    /**
     * Throws IllegalArgumentException when the context is its own application context. Dialogs
     * start non-cancelable, so neither back nor an outside tap closes them and subclasses must
     * dismiss them.
     */
    public BaseNothingDialog(Context context) {
        super(context);
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("BaseNothingDialog of Context can't be ApplicationContext!!!");
        }
        this.mContext = context;
        // Window features must be requested before any content is set, and onCreate sets the
        // content later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public Context getBaseContext() {
        return mContext;
    }

    private void initBaseView() {
        if (mContentView == null) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getContentView runs first so that initDialog can reach child views through
            // mContentView.
            mContentView = getContentView();
            setContentView(mContentView);
            initBaseView();
            initDialog();
        } catch (Exception e) {
            MgLog.msg(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until an Activity
     * turns up. Returns null when the chain reaches a context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public abstract View getContentView();

    public abstract void initDialog();

    @Override
    public void show() {
        Activity a = findActivity(mContext);
        // Skipped when no Activity is reachable or it is finishing; the window attributes below
        // are applied either way.
        if (a != null && !a.isFinishing()) {
            super.show();
        }

        if (getWindow() != null) {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            // Full opacity for the dialog and half dimming behind it; dimAmount only takes effect
            // once FLAG_DIM_BEHIND is added below.
            wlp.alpha = 1f;
            wlp.dimAmount = 0.5f;
            getWindow().setAttributes(wlp);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // make the dialog focusable so the soft keyboard can be used
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Requests the soft keyboard to be shown when the window takes focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
