/*
 * Moves focus onto or off an EditText and shows or hides the soft keyboard for the activity.
 * Focusability is set before requestFocus, so after hiding, the field can't take focus again until
 * the show method runs.
 */
package com.elvobex.im.utils

import android.app.Activity
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

object EditTextUtils {
    /**
     * 弹出软键盘
     */
    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        KeyboardUtils.showSoftInput(activity)
    }


    /**
     * 隐藏软键盘
     */
    fun hideSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.requestFocus()
        KeyboardUtils.hideSoftInput(activity)
    }
}
