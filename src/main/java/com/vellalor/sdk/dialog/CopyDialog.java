/*
 * Shows a dialog with a toolbar title, a title, optional content and two buttons, where confirm
 * copies the displayed content to the clipboard. The base class supplies mContext and
 * mContentView. getContentView inflates the shared normal layout, and initDialog wires the views
 * through initView, which reads mContentView and so needs it assigned first. Close and cancel only
 * dismiss, while confirm copies the text, calls the callback and then dismisses.
 */
package com.vellalor.sdk.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalor.sdk.base.BaseNothingDialog;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class CopyDialog extends BaseNothingDialog {
    private final String mToolbarTitle;
    private final String mTitle;
    private final String mContent;
    private final String mConfirm;
    private final Callback mCallBack;


    public CopyDialog(Context context, String toolbarTitle, String title, String content, String confirm,Callback callBack) {
        super(context);
        mToolbarTitle = toolbarTitle;
        mTitle = title;
        mContent = content;
        mConfirm = confirm;
        mCallBack = callBack;
        // The back key and a touch outside both dismiss the dialog without calling the callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        TextView toolbarTitle = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_toolbar_title"));
        toolbarTitle.setText(mToolbarTitle);

        TextView title = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_normal_title"));
        title.setText(mTitle);

        ImageView close = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_close"));
        close.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));

        // Final so the confirm listener can read it later. It is shown only when mContent is
        // non-empty; otherwise its visibility stays as the layout defines it.
        final TextView content = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_normal_content"));
        if(!TextUtils.isEmpty(mContent)){
            content.setVisibility(View.VISIBLE);
            content.setText( mContent);
        }

        TextView cancel = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_normal_cancel"));
        // The cancel label is fixed here, while the confirm label comes from the constructor.
        cancel.setText("取消");
        TextView confirm = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_normal_confirm"));
        confirm.setText(mConfirm);

        cancel.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));

        confirm.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(
                        Context.CLIPBOARD_SERVICE
                );
                // Copies the view's current text, not mContent, so with empty mContent it copies
                // whatever text the layout holds.
                ClipData clipData = ClipData.newPlainText("copy gift code", content.getText().toString());
                // If the clipboard service is unavailable, nothing is copied, but the callback
                // still runs and the dialog still dismisses.
                if(cm!=null){
                    cm.setPrimaryClip(clipData);
                }
                mCallBack.confirm();
                dismiss();
            }
        }));

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "vellalor_layout_dialog_normal"), null);
    }

    @Override
    public void initDialog() {
        initView();
    }

    public interface Callback {
        void confirm();
    }
}
