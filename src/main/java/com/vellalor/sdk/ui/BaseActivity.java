/*
 * Base activity that fixes font scale at 1.0, hides the title and status bar, and locks
 * orientation to landscape or portrait according to Constants.SCREEN_TYPE. Landscape screens also
 * draw edge to edge. It implements IBaseView with a lazily created, non-cancelable progress
 * dialog, short toasts, and close as finish.
 */
package com.vellalor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.base.sdk.mvp.IBaseView;
import com.vellalor.sdk.constants.Constants;
import com.vellalor.sdk.mvp.model.ScreenType;
import com.base.sdk.util.MResource;

public class BaseActivity extends FragmentActivity implements IBaseView {

    /**
     * Null until the first showLoading, which creates it; later calls reuse it.
     */
    private Dialog mProgress;
    private TextView mTipView;



    public BaseActivity() {
    }




    /**
     * Forcing fontScale to 1.0 makes text ignore the system font size setting.
     * applyOverrideConfiguration must be called before the activity's resources are first used,
     * which is why it runs from attachBaseContext.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }


    /**
     * The dialog cannot be closed by back or an outside touch, so only hideLoading closes it.
     */
    private void createDialog(Context context) {
        mProgress = new Dialog(context,
                MResource.getIdByName(context, "style", "vellalor_base_style_customDialog"));
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "base_fragment_progress_dialog"), null);

        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);

        mTipView = (TextView) view.findViewById(MResource.getIdByName(context, "id", "id_progress_tv_tip"));
        mProgress.setContentView(view);
    }


    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    private void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Needs createDialog to have run, since both fields are set only there; showLoading makes sure
     * of this.
     */
    private void showProgress(String tip) {
        mTipView.setText(tip);
        mProgress.show();
    }


    /**
     * Ignores its tip and shows nothing; only the no-argument overload displays the dialog.
     */
    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void showLoading() {
        if (mProgress == null) {
            createDialog(this);
        }
        showProgress("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showToast(String showMessage) {
        Toast.makeText(BaseActivity.this, showMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {
        Toast.makeText(BaseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        BaseActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any setContentView, so subclasses call
        // super.onCreate first, as AgreementActivity does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // SCREEN_LAND requests landscape and every other value requests portrait. Each request
            // is made only when the current orientation differs.
            if(ScreenType.SCREEN_LAND == Constants.SCREEN_TYPE){
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                //适配全面屏
                setFullScreenWindowLayout(getWindow());
            }else {
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

        } catch (Exception ex) {
            // Exceptions from the orientation or window setup are printed, and the activity
            // carries on.
            ex.printStackTrace();
        }
    }

    /**
     * 全面屏适配，内容延伸到状态栏下，状态栏透明
     */
    public void setFullScreenWindowLayout(Window window) {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content lay out under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // P新增特性 刘海屏适配
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES:长边靠边
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT:物理刘海区域不可以显示内容
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The attributes are written back only on P and later, where the cutout mode exists.
            window.setAttributes(layoutParams);
        }
    }
}
