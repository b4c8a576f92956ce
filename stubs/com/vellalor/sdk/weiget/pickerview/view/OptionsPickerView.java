// Stand-in for Android-PickerView 4.x (a renamed copy no registry serves): one wheel of options.
package com.vellalor.sdk.weiget.pickerview.view;

import android.widget.NumberPicker;

import com.vellalor.sdk.weiget.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * setPicker shows each option's String.valueOf and clamps the preset index; returnData reports
 * only the first index, with the others 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder b;
    private final NumberPicker wheel;

    public OptionsPickerView(OptionsPickerBuilder b) {
        super(b.context, b.layoutRes, b.customListener, "optionspicker", b.isDialog, b.outSideCancelable);
        this.b = b;
        wheel = addWheel(b.cyclic);
    }

    public void setPicker(List<T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setDisplayedValues(names.length == 0 ? null : names);
        wheel.setValue(Math.min(b.selectOption, wheel.getMaxValue()));
    }

    @Override
    public void returnData() {
        b.listener.onOptionsSelect(wheel.getValue(), 0, 0, root);
    }
}
