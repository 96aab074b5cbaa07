/* Stand-in for XUI's OnOptionsSelectListener (XUI is not served here): the options picker's confirm callback. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Selected positions of the three columns; return true to keep the picker open. */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
