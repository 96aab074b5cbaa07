/* Stand-in for XUI's OptionsPickerView (XUI is not served here): a bottom dialog with up to three linked NumberPicker columns. */
package com.xuexiang.xui.widget.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends Dialog {
    private final NumberPicker[] columns = new NumberPicker[3];
    private final boolean restoreItem;
    private List<? extends T> options1;
    private List<? extends List<? extends T>> options2;
    private List<? extends List<? extends List<? extends T>>> options3;

    public OptionsPickerView(Context context, String title, int dividerColor, int textColorCenter, int textSizeSp,
                             boolean restoreItem, final OnOptionsSelectListener listener) {
        super(context);
        this.restoreItem = restoreItem;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = column(context, textColorCenter, textSizeSp);
            columns[i].setVisibility(View.GONE);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        columns[0].setOnValueChangedListener((p, o, n) -> link(0));
        columns[1].setOnValueChangedListener((p, o, n) -> link(1));
        sheet(this, title, dividerColor, row, v -> {
            boolean keep = listener != null && listener.onOptionsSelect(v,
                    columns[0].getValue(), columns[1].getValue(), columns[2].getValue());
            if (!keep) dismiss();
        });
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(T[] options1Items) {
        setPicker(Arrays.asList(options1Items));
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        fill(columns[0], options1, true);
        columns[1].setValue(0);
        columns[2].setValue(0);
        link(0);
    }

    /** Refills the columns right of the one that changed. */
    private void link(int changed) {
        int i1 = columns[0].getValue();
        boolean reset = restoreItem;
        if (changed < 1 && options2 != null) {
            fill(columns[1], i1 < options2.size() ? options2.get(i1) : null, reset);
        }
        if (changed < 2 && options3 != null) {
            int i2 = columns[1].getValue();
            List<? extends List<? extends T>> byCity = i1 < options3.size() ? options3.get(i1) : null;
            fill(columns[2], byCity != null && i2 < byCity.size() ? byCity.get(i2) : null, reset);
        }
    }

    private static void fill(NumberPicker picker, List<?> items, boolean reset) {
        if (items == null) items = Collections.emptyList();
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewItem ? ((IPickerViewItem) item).getPickerViewText() : String.valueOf(item);
        }
        int value = reset ? 0 : Math.min(picker.getValue(), names.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
        picker.setVisibility(View.VISIBLE);
    }

    static NumberPicker column(Context context, int textColor, int textSizeSp) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Text colour and size reach the columns only on API 29 and later, where NumberPicker
        // gained setTextColor and setTextSize; below that the system defaults stay, whereas XUI's
        // wheel view applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != 0) picker.setTextColor(textColor);
            if (textSizeSp > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                        context.getResources().getDisplayMetrics()));
            }
        }
        return picker;
    }

    /** Lays out a bottom sheet: 取消 / title / 确定, a line, then the picker row. */
    static void sheet(Dialog dialog, String title, int lineColor, View row, View.OnClickListener onConfirm) {
        Context context = dialog.getContext();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        // The button labels are fixed here, while XUI's options picker builder lets the caller set
        // the cancel and confirm texts.
        cancel.setText("取消");
        cancel.setTextColor(0xFF999999);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title == null ? "" : title);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFF3F7CF6);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(onConfirm);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);
        View line = new View(context);
        // dividerColor only colours this one-pixel line under the button bar; the columns keep
        // NumberPicker's own divider, unlike XUI's wheel view, where the divider colour draws the
        // selection lines.
        line.setBackgroundColor(lineColor != 0 ? lineColor : 0xFFEEEEEE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
