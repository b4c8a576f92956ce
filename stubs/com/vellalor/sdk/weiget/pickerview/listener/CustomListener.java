// Stand-in for Android-PickerView 4.x (a renamed copy no registry serves): receives the inflated custom layout.
package com.vellalor.sdk.weiget.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
