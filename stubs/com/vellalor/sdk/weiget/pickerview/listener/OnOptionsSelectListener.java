// Stand-in for Android-PickerView 4.x (a renamed copy no registry serves): the chosen option.
package com.vellalor.sdk.weiget.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
