/*
 * Shows a four-character random code in a dialog. On confirm, it closes the dialog and passes both
 * the typed text and the shown code to the caller's Callback, which makes any comparison.
 */
package com.vellalor.sdk.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.base.BaseNothingDialog;
import com.vellalor.sdk.util.RandomUnit;

/** the captcha asked before an SMS code is sent: shows a random code that the user types back */
public class CaptchaDialog extends BaseNothingDialog {
    private final Callback mCallback;

    public interface Callback {
        /** captcha: what the user typed; random: the code shown */
        void confirm(String captcha, String random);
    }

    public CaptchaDialog(Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "vellalor_layout_dialog_captcha"), null);
    }

    @Override
    public void initDialog() {
        TextView codeTv = mContentView.findViewById(id("vellalor_id_captcha_code"));
        EditText captchaEt = mContentView.findViewById(id("vellalor_id_captcha_et"));
        // The code is generated once per initDialog and captured by the confirm listener, so the
        // random value passed back is always the one on screen.
        String random = RandomUnit.getRandomString(4);
        codeTv.setText(random);
        mContentView.findViewById(id("vellalor_id_captcha_cancel")).setOnClickListener(OnClick.setOnClickListener(v -> dismiss()));
        mContentView.findViewById(id("vellalor_id_captcha_confirm")).setOnClickListener(OnClick.setOnClickListener(v -> {
            // The dialog closes before the callback runs. The typed text is trimmed, so
            // surrounding spaces never reach the caller, and an empty field arrives as an empty
            // string.
            dismiss();
            mCallback.confirm(captchaEt.getText().toString().trim(), random);
        }));
    }

    /**
     * Resolves a view id from its resource name at run time through MResource, so every id used
     * here must exist by that name in the dialog layout.
     */
    private int id(String name) {
        return MResource.getIdByName(mContext, "id", name);
    }
}
