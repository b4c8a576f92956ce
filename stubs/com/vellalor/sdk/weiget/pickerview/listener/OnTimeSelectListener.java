// Stand-in for Android-PickerView 4.x (a renamed copy no registry serves): the chosen date.
package com.vellalor.sdk.weiget.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
