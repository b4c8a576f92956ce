/*
 * Builds and controls a single popup window for an install prompt or an HTML notice. Each create
 * method inflates its layout, wires its buttons and stores the new popup in mPopWindow, which
 * show, dismiss and cancel then act on. A create call must therefore come before show or dismiss.
 * The notice variant also dims the host activity's window while the popup is open and restores it
 * when the popup is dismissed.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellalor.sdk.mvp.Iface.INoticeDialogPresnetner;
import com.base.sdk.util.MResource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoticeDialogPresenter implements INoticeDialogPresnetner {
    /**
     * Only one popup is tracked; each create call replaces the reference without closing the
     * previous popup.
     */
    private PopupWindow mPopWindow;
    private View mLayoutView;
    private Window mWindow;

    /**
     * Null-safe, and it clears the reference, so a later show or dismiss needs a fresh create
     * call.
     */
    @Override
    public void cancel() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }

    @Override
    public void createInstallTip(Context context, String content, View.OnClickListener onClickListener, View.OnClickListener cancleListener) {

        LayoutInflater inflater = LayoutInflater.from(context);
        mLayoutView = inflater.inflate(MResource.getIdByName(context,"layout","vellalor_layout_dialog_install"), null);
        TextView title = (TextView) mLayoutView.findViewById(MResource.getIdByName(context,"id","vellalor_id_install_tv_title"));
        Button install = (Button) mLayoutView.findViewById(MResource.getIdByName(context,"id","vellalor_id_install_btn_install"));
        Button cancle = (Button) mLayoutView.findViewById(MResource.getIdByName(context,"id","vellalor_id_install_btn_cancle_installtip"));

        install.setOnClickListener(onClickListener);
        cancle.setOnClickListener(cancleListener);
        title.setText(TextUtils.isEmpty(content) ? "" : content);
        // Sized to its content; the outside-touchable flag together with a background drawable
        // lets a tap outside close the popup.
        mPopWindow = new PopupWindow(mLayoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void createNotice(Context context, String content, String popupContent, String timestamp) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mLayoutView = inflater.inflate(MResource.getIdByName(context,"layout","vellalor_layout_dialog_notice"), null);
        TextView title = (TextView) mLayoutView.findViewById(MResource.getIdByName(context,"id","vellalor_id_notice_tv_title"));
        TextView date = (TextView) mLayoutView.findViewById(MResource.getIdByName(context,"id","vellalor_id_notice_tv_date"));
        WebView context1 = (WebView) mLayoutView.findViewById(MResource.getIdByName(context,"id","vellalor_id_notice_tv_content"));
        ImageButton close = (ImageButton) mLayoutView.findViewById(MResource.getIdByName(context,"id","vellalor_id_notice_ibtn_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        title.setText(TextUtils.isEmpty(content) ? "" : content);
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The timestamp is read as seconds and multiplied by 1000 for Date, e.g. "60" becomes
        // 60000 ms before formatting as yyyy-MM-dd. Non-numeric text throws NumberFormatException.
        date.setText(TextUtils.isEmpty(timestamp) ? "" : mDateFormat.format(new Date(Long.valueOf(timestamp)*1000)));
        context1.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        context1.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        // Renders popupContent as UTF-8 HTML with no base URL, so any relative links in it have
        // nothing to resolve against.
        context1.loadDataWithBaseURL(null, popupContent, "text/html", "utf-8", null);
        mPopWindow = new PopupWindow(mLayoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        /*设置PopubWindow显示的时候让背景半透明，同时设置PopupWindow消失*/
        mWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        if (!mWindow.isActive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
        // Dims the host window to 70% opacity while the notice is open; the dismiss listener below
        // sets it back to 1.
        params.alpha = 0.7f;
        mWindow.setAttributes(params);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1f;
                mWindow.setAttributes(params);
            }
        });
    }

    @Override
    public void dismiss() {
        // Unlike cancel, this keeps the reference and throws if no create call has run.
        mPopWindow.dismiss();
    }

    @Override
    public void show() {
        // Centres the popup with no offset, using the inflated layout as the anchor passed to
        // showAtLocation.
        mPopWindow.showAtLocation(mLayoutView, Gravity.CENTER, 0, 0);
    }
}
