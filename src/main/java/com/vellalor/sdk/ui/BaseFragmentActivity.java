/*
 * FragmentActivity base that implements IBaseView. It fixes font scale at 1.0 and offers a lazily
 * created, non-cancelable progress dialog plus short toasts. Unlike BaseActivity, it sets no
 * window or orientation flags. Most view calls return early once isFinishing is true, so nothing
 * is shown for an activity that is going away. onDestroy dismisses any dialog.
 */
package com.vellalor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.vellalor.sdk.mvp.Iface.IBaseView;
import com.base.sdk.util.MResource;

public class BaseFragmentActivity extends FragmentActivity implements IBaseView {

    private Dialog mProgress;
    private TextView mTipView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity.
        dismissProgress();
        super.onDestroy();
    }

    /**
     * As in BaseActivity, this runs from attachBaseContext so the override is in place before
     * resources are used.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = (float) 1;
        applyOverrideConfiguration(configuration);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }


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
     * Unlike BaseActivity, this dismisses without checking isShowing.
     */
    private void dismissProgress() {
        if (mProgress == null) {
            return;
        }
        mProgress.dismiss();
    }

    /**
     * Relies on createDialog having run; showLoading calls it first.
     */
    private void showProgress(String tip) {
        if(isFinishing()){
            return;
        }
        mTipView.setText(tip);
        mProgress.show();
    }


    /**
     * Ignores its tip and shows nothing.
     */
    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void showLoading() {
        if(isFinishing()){
            return;
        }
        
        if (mProgress == null) {
            createDialog(this);
        }
        showProgress("加载中。。");
    }

    @Override
    public void hideLoading() {
        // While the activity is finishing, this skips the dismiss and leaves it to onDestroy.
        if(isFinishing()){
            return;
        }
        dismissProgress();
    }

    @Override
    public void showToast(String showMessage) {
        if(isFinishing()){
            return;
        }
        Toast.makeText(BaseFragmentActivity.this, showMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {
        if(isFinishing()){
            return;
        }
        Toast.makeText(BaseFragmentActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        BaseFragmentActivity.this.finish();
    }
}
