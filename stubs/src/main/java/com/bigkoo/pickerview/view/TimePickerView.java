// Stand-in for com.bigkoo.pickerview (Android-PickerView), not the real library.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with a year and a month wheel held within the builder's range, starting at its date
 * (both as the caller sets them). "确定" reports the first day of the chosen month. Of the type
 * flags, this stand-in draws the year and month columns only.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date, start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.start = start;
        this.end = end;
    }

    public void show() {
        final NumberPicker year = new NumberPicker(context);
        final NumberPicker month = new NumberPicker(context);
        final int startYear = start.get(Calendar.YEAR), endYear = end.get(Calendar.YEAR);
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setWrapSelectorWheel(false);
        month.setWrapSelectorWheel(false);
        year.setValue(Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR))));
        setMonthRange(month, year.getValue());
        month.setValue(Math.max(month.getMinValue(), Math.min(month.getMaxValue(), date.get(Calendar.MONTH) + 1)));
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int m = month.getValue();
                setMonthRange(month, newVal);
                month.setValue(Math.max(month.getMinValue(), Math.min(month.getMaxValue(), m)));
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        if (type[0]) addColumn(wheels, year, "年");
        if (type[1]) addColumn(wheels, month, "月");
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(year.getValue(), month.getValue() - 1, 1);
                        listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .show();
    }

    // Months 1..12, cut to the range's first month in its first year and last month in its last.
    private void setMonthRange(NumberPicker month, int year) {
        month.setMinValue(year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
    }

    private void addColumn(LinearLayout wheels, NumberPicker picker, String unit) {
        wheels.addView(picker);
        TextView label = new TextView(context);
        label.setText(unit);
        wheels.addView(label);
    }
}
