/*
 * Extends BaseActivity with an initView hook, called at the end of onCreate, and its own progress
 * dialog for IIPayBaseView. The protected mProgress field shadows BaseActivity's private one, so
 * showLoading and hideLoading here manage a separate dialog. showProgressDialog does nothing.
 * onDestroy dismisses, cancels and clears a dialog that is still showing.
 */
package com.vellalor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalor.sdk.mvp.Iface.IIPayBaseView;
import com.base.sdk.util.MResource;

public class BaseIPayNowActivity extends BaseActivity implements IIPayBaseView {

    protected Dialog mProgress;
    private TextView mTipView;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs after BaseActivity's window and orientation setup, so a subclass can call
        // setContentView inside it.
        initView();
    }


    /**
     * 子类实现
     */
    protected void initView(){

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


    private void dismissProgress() {
        // Returns when the dialog is null or not showing; because && binds tighter than ||, the
        // second operand reduces to the not-showing check.
        if (mProgress == null || mProgress != null &&!mProgress.isShowing()) {
            return;
        }
        mProgress.dismiss();
    }

    private void showProgress(String tip) {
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
        if (mProgress == null) {
            createDialog(this);
        }
        showProgress("加载中。。");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showToast(String showMessage) {
        Toast.makeText(BaseIPayNowActivity.this, showMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {
        Toast.makeText(BaseIPayNowActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        BaseIPayNowActivity.this.finish();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    protected void onDestroy() {
        // A dialog that exists but is not showing is left alone, and mProgress keeps its
        // reference.
        if((mProgress!=null)&&(mProgress.isShowing())){
            mProgress.dismiss();
            mProgress.cancel();
            mProgress=null;
        }
        super.onDestroy();
    }
}
