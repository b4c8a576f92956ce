/*
 * General confirm dialog with a toolbar title, title, optional content, and cancel and confirm
 * buttons. The constructor only stores the texts, alignment flags and callback. initView, reached
 * through initDialog, finds each view in mContentView, applies text and alignment, hides cancel
 * when its text is empty, and wires close and cancel to dismiss. Confirm can copy part of the
 * content to the clipboard, then calls the callback and dismisses.
 */
package com.rennonix.hongbao.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.hongbao.base.BaseNothingDialog;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;

public class NormalDialog extends BaseNothingDialog {

  private final String mCancel;
  private final String mConfirm;
  private final String mContent;
  private final String mTitle;
  private final String mToolbarTitle;
  private Boolean mContentViewCenter;
  private final Callback mCallBack;
  private Boolean mTitleViewCenter;
  private boolean isCopy;

  /**
   * titleViewCenter and contentViewCenter are unboxed in initView, so they must be non-null;
   * cancel must be non-null too, since isEmpty is called on it. isOnlyOneBtnAndCopyable only
   * switches on copying; hiding the cancel button depends on passing an empty cancel text.
   */
  public NormalDialog(Context context,
                      Boolean titleViewCenter,
                      Boolean contentViewCenter,
                      Boolean isOnlyOneBtnAndCopyable,
                      String toolbarTitle,
                      String title,
                      String content,
                      String cancel,
                      String confirm,
                      Callback callback) {
    super(context);
    this.isCopy = false;
    this.mContentViewCenter = false;
    this.mTitleViewCenter = false;
    this.isCopy = isOnlyOneBtnAndCopyable;
    this.mTitleViewCenter = titleViewCenter;
    this.mContentViewCenter = contentViewCenter;
    this.mToolbarTitle = toolbarTitle;
    this.mTitle = title;
    this.mContent = content;
    this.mCancel = cancel;
    this.mConfirm = confirm;
    this.mCallBack = callback;
    this.setCancelable(true);
    this.setCanceledOnTouchOutside(true);
  }

  @Override
  public View getContentView() {
    View contentView =
        LayoutInflater.from(mContext).inflate(ResourceUtil.getLayout(mContext, "hongbao_layout_dialog_normal"), null);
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
    TextView toolbarTitleView = mContentView.findViewById(ResourceUtil.getViewId(mContext, "toolbarTitleView"));
    toolbarTitleView.setText(mToolbarTitle);
    TextView titleView = mContentView.findViewById(ResourceUtil.getViewId(mContext, "titleView"));
    LinearLayout root = mContentView.findViewById(ResourceUtil.getViewId(mContext, "root"));
    ImageView closeIv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "closeView"));
    closeIv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    }));
    TextView contentView = mContentView.findViewById(ResourceUtil.getViewId(mContext, "contentView"));
    titleView.setText(mTitle);
    // Either flag sets the root's gravity to center for all of its children; the flags differ only
    // in which view gets its start margin cleared so it sits truly centered. The casts assume both
    // views sit in a LinearLayout.
    if (mTitleViewCenter) {
      root.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
      layoutParams.setMarginStart(0);
      titleView.setLayoutParams(layoutParams);
    }
    if (mContentViewCenter) {
      root.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
      layoutParams.setMarginStart(0);
      contentView.setLayoutParams(layoutParams);
    }
    // With null or empty content nothing is set, so contentView keeps the visibility and text it
    // was inflated with.
    if (!TextUtils.isEmpty(mContent)) {
      contentView.setVisibility(View.VISIBLE);
      contentView.setText(mContent);
    }
    TextView cancelIv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "cancelView"));
    // Empty cancel text removes the button from the layout, leaving only confirm.
    if (mCancel.isEmpty()) {
      cancelIv.setVisibility(View.GONE);
    }
    cancelIv.setText(mCancel);
    TextView confirmIv = mContentView.findViewById(ResourceUtil.getViewId(mContext, "confirmView"));
    confirmIv.setText(mConfirm);
    cancelIv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    }));

    confirmIv.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isCopy){
          ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

          // Reads the view's text rather than mContent, so when content was empty this is the
          // inflated text. If there is no full-width colon, lastIndexOf gives -1, +1 makes it 0,
          // and the whole string is copied; for "邀请码：X7K2" only "X7K2" is copied.
          String s = contentView.getText().toString();

          // copy only the part after the last full-width colon
          ClipData clipData = ClipData.newPlainText("copy", s.substring(s.lastIndexOf("：") + 1));
          if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
          }
        }

        // The callback runs whether or not copying happened or the clipboard was available, and
        // before the dialog closes.
        mCallBack.confirm();
        dismiss();
      }
    }));
  }
}
