/* Stand-in for XUI's TimePickerView (XUI is not served here): a bottom dialog with NumberPickers for year, month, day, hour, minute, second. */
package com.xuexiang.xui.widget.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] columns = new NumberPicker[6];

    /** type: which of year, month, day, hour, minute, second are shown. */
    public TimePickerView(Context context, String title, boolean[] type, final OnTimeSelectListener listener) {
        super(context);
        Calendar now = Calendar.getInstance();
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            NumberPicker p = OptionsPickerView.column(context, 0, 0);
            p.setMinValue(ranges[i][0]);
            p.setMaxValue(ranges[i][1]);
            p.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setVisibility(type == null || (i < type.length && type[i]) ? View.VISIBLE : View.GONE);
            columns[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        columns[0].setOnValueChangedListener((p, o, n) -> fitDays());
        columns[1].setOnValueChangedListener((p, o, n) -> fitDays());
        fitDays();
        OptionsPickerView.sheet(this, title, 0, row, v -> {
            if (listener != null) listener.onTimeSelected(selected().getTime(), v);
            dismiss();
        });
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        columns[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < columns.length; i++) {
            c.set(FIELDS[i], columns[i].getValue() - (i == 1 ? 1 : 0));
        }
        return c;
    }
}
