/*
 * Shows web content in a window sized by orientation and passes its content and lifecycle to the
 * presenter registered as "WebViewPresenter". onCreate sizes the window before setContentView,
 * then fetches the presenter and calls onPCreate. Resume, restart, destroy and the back key are
 * forwarded to the same presenter.
 */
package com.vellalor.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.IWebActivity;
import com.base.sdk.util.MResource;

public class FloatWebActivity extends BaseActivity {

    IWebActivity mWebActivityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait: 111 dp tall and 80% of the screen width, e.g. 1080 pixels wide gives 864.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            WindowManager manager = this.getWindowManager();
            manager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            WindowManager.LayoutParams attributes =
                    getWindow().getAttributes();
            attributes.height = convertDipToPx(this, 111);
            attributes.width = (int) (outMetrics.widthPixels * 0.8);
            attributes.alpha = 1.0f;
            attributes.dimAmount = 0f;
            getWindow().setAttributes(attributes);
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {

            WindowManager manager = this.getWindowManager();

            manager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);

            WindowManager.LayoutParams attributes =
                    getWindow().getAttributes();
            // Landscape: full screen height and half the width, e.g. 2340 by 1080 gives a
            // 1170-by-1080 window.
            attributes.height = (int) (outMetrics.heightPixels * 1.0);
            attributes.width = (int) (outMetrics.widthPixels * 0.5);
            attributes.alpha = 1.0f;
            attributes.dimAmount = 0f;

            // Right-aligned by default; centred only when the mTitle extra contains the fixed
            // substring tested below.
            if (getIntent() == null || getIntent().getStringExtra("mTitle") == null) {
                attributes.gravity = Gravity.RIGHT;
            } else {
                if (getIntent().getStringExtra("mTitle").contains("微信")) {
                    attributes.gravity = Gravity.CENTER;
                } else {
                    attributes.gravity = Gravity.RIGHT;
                }
            }
            // ADJUST_RESIZE lets the soft keyboard shrink the window rather than cover the input
            // fields.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getWindow().setAttributes(attributes);
        }
        setContentView(MResource.getIdByName(this, "layout", "vellalor_layout_activity_web"));
        // The presenter must be set here, because onResume, onRestart, onKeyDown and onDestroy
        // dereference it.
        mWebActivityPresenter = (IWebActivity) PresenterManager.getInstance(this).getPresenter("WebViewPresenter");
        mWebActivityPresenter.onPCreate(this, savedInstanceState);
    }

    /**
     * Converts dp to pixels with the current density and truncates, e.g. 111 dp at density 3 gives
     * 333.
     */
    private int convertDipToPx(Context context, float dp) {
        final int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
        return pxValue;
    }

    @Override
    protected void onDestroy() {
        mWebActivityPresenter.onPDestroy();
        super.onDestroy();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mWebActivityPresenter.onPRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebActivityPresenter.onPResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is offered to the presenter; if it is not
        // handled, the activity finishes and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean handle = mWebActivityPresenter.onPKeyDown(keyCode, event);
            if (handle) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
