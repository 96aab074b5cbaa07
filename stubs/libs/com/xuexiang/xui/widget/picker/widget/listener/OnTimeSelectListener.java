/* Stand-in for XUI's OnTimeSelectListener (XUI is not served here): the time picker's confirm callback. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelected(Date date, View v);
}
