/* Stand-in for XUI's picker item interface (XUI is not served here). */
package com.xuexiang.xui.widget.picker.wheelview.interfaces;

public interface IPickerViewItem {
    String getPickerViewText();
}
