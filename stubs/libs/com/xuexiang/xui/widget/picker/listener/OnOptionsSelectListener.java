/* Stand-in for XUI's OnOptionsSelectListener under picker.listener (XUI is not served here): same callback as picker.widget.listener's, which it extends so OptionsPickerBuilder takes both. */
package com.xuexiang.xui.widget.picker.listener;

import android.view.View;

public interface OnOptionsSelectListener extends com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener {
    @Override
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
