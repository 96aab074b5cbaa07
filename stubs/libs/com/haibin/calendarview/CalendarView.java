/*
 * Stand-in for com.haibin.calendarview.CalendarView (haibin CalendarView, not served here):
 * a small month view as far as the app uses it. A header with "<" month ">" buttons, a week-day row and
 * a 6x7 day grid; today is selected at start; tapping a day of the shown month selects it and calls
 * OnCalendarSelectListener.onCalendarSelect(calendar, true); days given by setSchemeDate are drawn in
 * their scheme colour.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws one month as 42 TextView cells under a header and a weekday row; the shown month, the
 * selection and the scheme map live in this view's fields, and every change redraws through
 * showMonth. There is no date range, so onCalendarOutOfRange is never called here, while the
 * library calls it for days outside its range.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * The week always starts on Sunday here, while the library lets the week start be changed, for
     * instance to Monday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECT_COLOR = 0xFF2196F3;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private final Calendar selected = new Calendar();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final TextView monthTitle;
    private final TextView[] cells = new TextView[42];
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected.setYear(curYear);
        selected.setMonth(curMonth);
        selected.setDay(curDay);
        int rowHeight = (int) (40 * getResources().getDisplayMetrics().density);

        LinearLayout header = row(rowHeight);
        TextView prev = cell("<");
        prev.setOnClickListener(v -> moveMonth(-1));
        monthTitle = cell("");
        TextView next = cell(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(prev, new LayoutParams(0, -1, 1));
        header.addView(monthTitle, new LayoutParams(0, -1, 5));
        header.addView(next, new LayoutParams(0, -1, 1));
        addView(header);

        LinearLayout week = row(rowHeight);
        for (String w : WEEK) {
            TextView t = cell(w);
            t.setTextColor(Color.GRAY);
            week.addView(t, new LayoutParams(0, -1, 1));
        }
        addView(week);

        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(rowHeight);
            for (int c = 0; c < 7; c++) {
                TextView t = cell("");
                cells[r * 7 + c] = t;
                line.addView(t, new LayoutParams(0, -1, 1));
            }
            addView(line);
        }
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** 标记日期，key 为 Calendar.toString()（yyyyMMdd）。 */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) schemes.putAll(map);
        showMonth();
    }

    private LinearLayout row(int height) {
        LinearLayout l = new LinearLayout(getContext());
        l.setOrientation(HORIZONTAL);
        l.setLayoutParams(new LayoutParams(-1, height));
        return l;
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setText(text);
        return t;
    }

    private void moveMonth(int delta) {
        shownMonth += delta;
        if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        } else if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        showMonth();
    }

    private void showMonth() {
        monthTitle.setText(shownYear + "年" + shownMonth + "月");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView t = cells[i];
            int day = i - offset + 1;
            t.setBackground(null);
            t.setTypeface(Typeface.DEFAULT);
            if (day < 1 || day > days) {
                t.setText("");
                t.setOnClickListener(null);
                t.setClickable(false);
                continue;
            }
            Calendar cal = new Calendar();
            cal.setYear(shownYear);
            cal.setMonth(shownMonth);
            cal.setDay(day);
            t.setText(String.valueOf(day));
            Calendar scheme = schemes.get(cal.toString());
            boolean isSelected = cal.toString().equals(selected.toString());
            if (isSelected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(scheme != null ? scheme.getSchemeColor() : SELECT_COLOR);
                t.setBackground(bg);
                t.setTextColor(Color.WHITE);
            } else if (scheme != null) {
                t.setTextColor(scheme.getSchemeColor());
                t.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                t.setTextColor(Color.DKGRAY);
            }
            if (scheme != null) cal.setSchemeColor(scheme.getSchemeColor());
            t.setOnClickListener(v -> select(cal));
        }
    }

    private void select(Calendar cal) {
        selected.setYear(cal.getYear());
        selected.setMonth(cal.getMonth());
        selected.setDay(cal.getDay());
        showMonth();
        if (listener != null) listener.onCalendarSelect(cal, true);
    }
}
