// Stand-in for Android-PickerView 4.x (a renamed copy no registry serves): told when the picker closes.
package com.vellalor.sdk.weiget.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
