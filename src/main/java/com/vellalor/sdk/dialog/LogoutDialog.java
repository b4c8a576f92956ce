/*
 * Shows the current username, read from the UserManager singleton, with cancel and confirm
 * buttons. getContentView inflates the logout layout, and initDialog fills it through initView,
 * which needs the base class's mContentView set first. Cancel only dismisses, while confirm calls
 * the callback and then dismisses.
 */
package com.vellalor.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.base.BaseNothingDialog;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class LogoutDialog extends BaseNothingDialog {
    private final Callback mCallBack;

    public LogoutDialog(Context context,Callback callBack) {
        super(context);
        mCallBack = callBack;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {

        TextView username = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_username"));
        // The username is read once, when the view is built, so later changes do not show while
        // the dialog is open.
        username.setText(UserManager.getInstance().getUsername(getContext()));

        TextView cancel = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_cancel"));
        TextView confirm = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_confirm"));

        cancel.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));


        confirm.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                mCallBack.confirm();
                dismiss();
            }
        }));
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "vellalor_layout_dialog_logout"), null);
    }

    @Override
    public void initDialog() {
        initView();
    }

    public interface Callback {
        void confirm();
    }
}
