/*
 * Dialog that shows an invite link and lets the user copy it. The constructor stores the link text
 * and callback. getContentView supplies the inflated layout, and initDialog wires its views: the
 * close button dismisses, and the confirm button copies the shown text to the clipboard, notifies
 * the callback, then dismisses.
 */
package com.rennonix.hongbao.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.hongbao.base.BaseNothingDialog;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;

public class InviteDialog extends BaseNothingDialog {

    private final Callback mCallBack;
    private final String mContent;

    /**
     * The callback must be non-null because confirm calls it unconditionally; both back press and
     * an outside touch cancel the dialog.
     */
    public InviteDialog(Context context, String content, Callback callback) {

        super(context);
        mContent = content;
        mCallBack = callback;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public View getContentView() {
        // Inflated without a parent, so this call does not apply the root's layout params.
        View contentView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayout(mContext, "hongbao_layout_dialog_invite"), null);
        return contentView;
    }

    @Override
    public void initDialog() {
        initView();
    }

    public interface Callback {
        void confirm();
    }

    private void initView() {
        ImageView closeIv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "closeView"));
        closeIv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));

        TextView inviteLinkIv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "inviteLinkView"));
        inviteLinkIv.setText(mContent);
        TextView confirmIv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "confirmView"));
        confirmIv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the TextView's current text, which is mContent as set above; if the
                // clipboard service is unavailable the copy is skipped, but the callback still
                // runs and the dialog still closes.
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("copy", inviteLinkIv.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                }
                mCallBack.confirm();
                dismiss();
            }
        }));

    }
}
