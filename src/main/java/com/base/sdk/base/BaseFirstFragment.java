/*
 * An abstract page Fragment. On each view creation it takes its view from getContentView and then
 * lets initFragment bind it, so subclasses build before they bind. It also gives its pages one
 * lazily built, non-cancellable loading dialog looked up by resource name through MResource,
 * toasts for errors and empty data, and a close that finishes the host activity. onDestroyView
 * dismisses the dialog.
 */
package com.base.sdk.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.sdk.mvp.IBaseView;
import com.base.sdk.mvp.IViewContract;
import com.base.sdk.util.MResource;

/**
 * A page shown inside a {@link BaseHViewPagerFragment}: the content view comes from
 * {@link #getContentView()}, then {@link #initFragment()} binds it.
 */
public abstract class BaseFirstFragment extends Fragment implements IBaseView, IViewContract.IRefreshView {

    protected View mContentView;
    protected Context mContext;
    private Dialog mProgress;
    private TextView mTipView;

    public abstract View getContentView();

    public abstract void initFragment();

    public abstract void firstLoadData();

    public abstract void closePageFragment();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // showLoading and showToast use mContext, so they need the fragment to be attached first.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContentView runs before initFragment, so initFragment can find views in mContentView.
        // Both run again each time the view is recreated.
        mContentView = getContentView();
        initFragment();
        return mContentView;
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String msg) {
        // The dialog and its tip view are built once and then reused, and later calls only change
        // the text. It cannot be cancelled by the user, so it stays until hideLoading runs.
        if (mProgress == null) {
            mProgress = new Dialog(mContext, MResource.getIdByName(mContext, "style", "vellalor_base_style_customDialog"));
            View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "base_fragment_progress_dialog"), null);
            mProgress.setCancelable(false);
            mProgress.setCanceledOnTouchOutside(false);
            mTipView = view.findViewById(MResource.getIdByName(mContext, "id", "id_progress_tv_tip"));
            mProgress.setContentView(view);
        }
        mTipView.setText(msg);
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {
        showToast("加载失败");
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Pages with a list override this. */
    @Override
    public void enableNoMore(boolean enable) {
    }

    @Override
    public void notDate(boolean noData) {
        if (noData) {
            showToast("暂无数据");
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses a showing dialog before the view is torn down, so the dialog does not outlive
        // the page.
        hideLoading();
        super.onDestroyView();
    }
}
