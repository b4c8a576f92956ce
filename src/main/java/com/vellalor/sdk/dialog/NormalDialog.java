/*
 * Shows a general two-button dialog built from a caller-supplied toolbar title, title, optional
 * content and button labels, on the same layout CopyDialog uses. The base class provides mContext
 * and mContentView; getContentView inflates the layout, and initDialog runs initView, which
 * requires mContentView to be set. Close, cancel, back and an outside tap only dismiss, while
 * confirm calls the callback and then dismisses. An optional flag centers the title.
 */
package com.vellalor.sdk.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalor.sdk.base.BaseNothingDialog;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class NormalDialog extends BaseNothingDialog {

    /**
     * When true, initView centers the root layout's content and removes the title's start margin.
     * When false, the layout's own alignment stays.
     */
    private Boolean mTitleViewCenter = false;//标题文字是否居中
    private final String mToolbarTitle;
    private final String mTitle;
    private final String mContent;
    private final String mCancel;
    private final String mConfirm;
    private final Callback mCallBack;
    /**
     * Assigned once initView has looked it up, and null before that.
     */
    private TextView titleView;


    public NormalDialog(Context context, Boolean isTitleViewCenter, String toolbarTitle, String title, String content, String cancel, String confirm, Callback callBack) {
        super(context);
        mTitleViewCenter = isTitleViewCenter;
        mToolbarTitle = toolbarTitle;
        mTitle = title;
        mContent = content;
        mCancel = cancel;
        mConfirm = confirm;
        mCallBack = callBack;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        TextView toolbarTitle = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_toolbar_title"));
        toolbarTitle.setText(mToolbarTitle);

        titleView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_normal_title"));
        LinearLayout rootView= mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_root"));
        titleView.setText(mTitle);
        // Example: with the flag true, a title whose layout gives it a start margin loses that
        // margin so that it sits centered.
        if(mTitleViewCenter){
           rootView.setGravity(Gravity.CENTER);
            // The cast requires the title's parent to be a LinearLayout; any other parent would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.setMarginStart(0);
            // Setting the params back makes the view apply the changed margin.
            titleView.setLayoutParams(layoutParams);

        }


        ImageView close = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_close"));
        close.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));

        TextView content = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_normal_content"));
        // Empty or null content leaves the content view with the visibility the layout gives it.
        if (!TextUtils.isEmpty(mContent)) {
            content.setVisibility(View.VISIBLE);
            content.setText(mContent);
        }

        TextView cancel = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_normal_cancel"));
        cancel.setText(mCancel);
        TextView confirm = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_normal_confirm"));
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
