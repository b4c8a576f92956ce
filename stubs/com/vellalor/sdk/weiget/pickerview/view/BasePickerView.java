// Stand-in for Android-PickerView 4.x (a renamed copy no registry serves): a custom layout shown in a dialog, with the wheels added to its container.
package com.vellalor.sdk.weiget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.vellalor.sdk.weiget.pickerview.listener.CustomListener;
import com.vellalor.sdk.weiget.pickerview.listener.OnDismissListener;

/**
 * Inflates the custom layout and hands it to the custom listener. Platform NumberPicker wheels,
 * equally weighted, are then added to the container found by its id name, or to the root if no
 * such container exists.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final View root;
    private final ViewGroup wheels;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, String container,
                             boolean isDialog, boolean outSideCancelable) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(layoutRes, null);
        View box = root.findViewById(context.getResources().getIdentifier(container, "id", context.getPackageName()));
        wheels = box instanceof ViewGroup ? (ViewGroup) box : (ViewGroup) root;
        if (customListener != null) {
            customListener.customLayout(root);
        }
        dialog = isDialog ? new Dialog(context) : null;
        if (dialog != null) {
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            dialog.setOnDismissListener(d -> {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(this);
                }
            });
        }
    }

    protected NumberPicker addWheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** tells the select listener the current choice */
    public abstract void returnData();

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Without a dialog nothing appears, unlike the library, which attaches the picker to the
     * window's decor view.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
