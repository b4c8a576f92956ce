/*
 * A full-width, content-height popup shown at the bottom of the screen. Its two links start
 * AgreementActivity with a title and a content key, and the agree button only closes the popup.
 */
package com.vellalor.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

/** the agreement notice shown when the game starts: links to the user and privacy agreements */
public class PopupWindowAgreement extends PopupWindow {
    private final Context mContext;

    public PopupWindowAgreement(Context context) {
        // The final true makes the popup focusable. Its width matches the parent and its height
        // wraps the layout.
        super(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "vellalor_layout_popup_agreement"), null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        View view = getContentView();
        // Each link sends a display title and a key naming the agreement to show. The popup is not
        // dismissed, so it remains behind the opened screen.
        view.findViewById(id("vellalor_id_popup_user_agreement")).setOnClickListener(
                OnClick.setOnClickListener(v -> openAgreement("星河用户协议", "user_agreement")));
        view.findViewById(id("vellalor_id_popup_privacy_agreement")).setOnClickListener(
                OnClick.setOnClickListener(v -> openAgreement("隐私协议", "privacy_agreement")));
        view.findViewById(id("vellalor_id_popup_agree")).setOnClickListener(OnClick.setOnClickListener(v -> dismiss()));
    }

    private int id(String name) {
        return MResource.getIdByName(mContext, "id", name);
    }

    private void openAgreement(String title, String content) {
        Intent intent = new Intent();
        // The target activity is named by a string, so a class must exist under exactly that name.
        intent.setClassName(mContext, "com.vellalor.sdk.ui.AgreementActivity");
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }

    /**
     * Anchors to the bottom edge of parent's window with no offset. parent only supplies the
     * window to attach to.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
