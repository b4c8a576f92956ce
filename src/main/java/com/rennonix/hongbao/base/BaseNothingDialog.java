package com.rennonix.hongbao.base;

import android.content.Context;

/** the module's dialogs share the SDK's base dialog */
public abstract class BaseNothingDialog extends com.vellalor.sdk.base.BaseNothingDialog {
    public BaseNothingDialog(Context context) {
        super(context);
    }
}
