/*
 * Inflates the exit layout and wires two buttons: cancel only dismisses, and confirm dismisses and
 * then calls Callback.confirm.
 */
package com.vellalor.sdk.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.base.BaseNothingDialog;

/** asks whether to leave the game */
public class ExitGameDialog extends BaseNothingDialog {
    /**
     * Called on confirm without a null check, so a callback must be supplied.
     */
    private final Callback mCallback;

    public interface Callback {
        void confirm();
    }

    public ExitGameDialog(Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "vellalor_layout_dialog_exit_game"), null);
    }

    @Override
    public void initDialog() {
        // Both ids are looked up by name, so the layout must define vellalor_exit_cancel and
        // vellalor_exit_confirm.
        mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalor_exit_cancel"))
                .setOnClickListener(OnClick.setOnClickListener(v -> dismiss()));
        mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalor_exit_confirm"))
                .setOnClickListener(OnClick.setOnClickListener(v -> {
                    dismiss();
                    mCallback.confirm();
                }));
    }
}
