// Stand-in for Android-PickerView 4.x (a renamed copy no registry serves): a year and a month wheel (the types asked for), within the given range.
package com.vellalor.sdk.weiget.pickerview.view;

import android.widget.NumberPicker;

import com.vellalor.sdk.weiget.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Wheels exist here only for the year and month flags; the library also builds day, hour, minute
 * and second wheels for the flags that are set.
 */
public class TimePickerView extends BasePickerView {
    private final TimePickerBuilder b;
    private NumberPicker year;
    private NumberPicker month;

    public TimePickerView(TimePickerBuilder b) {
        super(b.context, b.layoutRes, b.customListener, "timepicker", b.isDialog, b.outSideCancelable);
        this.b = b;
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        if (b.type[0]) {
            year = addWheel(false);
            year.setMinValue(b.start != null ? b.start.get(Calendar.YEAR) : 1900);
            year.setMaxValue(b.end != null ? b.end.get(Calendar.YEAR) : 2100);
            year.setValue(date.get(Calendar.YEAR));
            year.setFormatter(v -> v + b.labels[0]);
        }
        if (b.type[1]) {
            month = addWheel(false);
            month.setMinValue(1);
            month.setMaxValue(12);
            month.setValue(date.get(Calendar.MONTH) + 1);
            month.setFormatter(v -> v + b.labels[1]);
        }
    }

    @Override
    public void returnData() {
        Calendar chosen = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        if (year != null) {
            chosen.set(Calendar.YEAR, year.getValue());
        }
        if (month != null) {
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(Calendar.MONTH, month.getValue() - 1);
        }
        if (b.end != null && chosen.after(b.end)) {
            chosen = (Calendar) b.end.clone();
        }
        if (b.start != null && chosen.before(b.start)) {
            chosen = (Calendar) b.start.clone();
        }
        b.listener.onTimeSelect(chosen.getTime(), root);
    }
}
