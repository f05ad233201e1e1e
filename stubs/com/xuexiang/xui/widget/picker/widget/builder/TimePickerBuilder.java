// Stand-in for XUI's TimePickerBuilder (com.xuexiang.xui, not served): a year-month picker on AlertDialog and NumberPickers.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar start;
    private Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Only year and month are offered, which is what the app asks for. */
    public TimePickerBuilder setType(boolean... type) {
        // The flags are ignored here, whereas in XUI each flag turns on one column: year, month,
        // day, hour, minute or second.
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** Starts on the range's last month; OK gives the 1st of the chosen month at 00:00. */
    public AlertDialog build() {
        NumberPicker year = new NumberPicker(context);
        NumberPicker month = new NumberPicker(context);
        // Here start and end are read without a null check, so build() fails unless setRangDate
        // came first; XUI falls back to a default range instead.
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setValue(end.get(Calendar.YEAR));
        year.setOnValueChangedListener((p, o, n) -> limitMonth(month, n));
        limitMonth(month, year.getValue());
        month.setValue(end.get(Calendar.MONTH) + 1);
        LinearLayout box = new LinearLayout(context);
        box.addView(year);
        box.addView(month);
        return new AlertDialog.Builder(context).setView(box)
                .setPositiveButton("确定", (d, w) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    listener.onTimeSelected(c.getTime(), null);
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private void limitMonth(NumberPicker month, int year) {
        month.setMinValue(year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
    }
}
