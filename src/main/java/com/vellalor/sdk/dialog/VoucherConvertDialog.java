/*
 * Shows an input field for a code and a convert button that hands the trimmed code to a callback.
 * The callback is set afterwards through setCallback, not the constructor, and must be set before
 * convert is tapped. The base class provides mContext and mContentView, which initView needs.
 */
package com.vellalor.sdk.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalor.sdk.base.BaseNothingDialog;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;

public class VoucherConvertDialog extends BaseNothingDialog {
    private Callback mCallBack;

    public VoucherConvertDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        EditText code = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_code"));
        ImageView close = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_close"));
        TextView convert = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_convert"));

        close.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }));


        // Re-checks on every edit: typing only spaces keeps convert disabled because the trimmed
        // text is empty, while " AB12 " enables it. Before any edit, the button keeps the enabled
        // state the layout gives it.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean enable=!TextUtils.isEmpty(code.getText().toString().trim());
                convert.setEnabled(enable);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        convert.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the trimmed text, so " AB12 " arrives as "AB12". The dialog stays open,
                // leaving dismissal to the caller.
                mCallBack.confirm(code.getText().toString().trim());

            }
        }));
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "vellalor_layout_dialog_voucher_convert"), null);
    }

    @Override
    public void initDialog() {
        initView();
    }

    public void setCallback(Callback callback) {
        mCallBack = callback;
    }

    public interface Callback {
        void confirm(String code);
    }
}
