/*
 * Builds a single-line input AlertDialog whose input type and length limit come from the
 * INPUT_TYPE_* values, shows it, and returns it. The button listeners are attached in the show
 * listener, so the positive button leaves the dialog open while the caller checks the trimmed
 * text. Only the negative button dismisses it, and it reports the cancel only when the callback is
 * a SimpleCallback2.
 */
package com.elvobex.im.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog

/**
 * 通用弹窗
 */
object DialogUitl {

    /** 输入类型：普通文本 */
    const val INPUT_TYPE_TEXT = 0

    /** 输入类型：数字 */
    const val INPUT_TYPE_NUMBER = 1

    /** 输入类型：数字密码 */
    const val INPUT_TYPE_NUMBER_PASSWORD = 2

    /** 输入类型：文本密码 */
    const val INPUT_TYPE_TEXT_PASSWORD = 3

    /**
     * 单行输入弹窗
     * 点“确定”只回调输入内容，由调用方校验后自行 dismiss；点“取消”关闭弹窗，
     * 回调是 [SimpleCallback2] 时再通知 onCancelClick
     * @param title 标题
     * @param inputType 输入类型 [INPUT_TYPE_TEXT] 等
     * @param length 最多输入字数，<=0 不限制
     * @param cancelable 能否通过返回键或点击外部关闭
     */
    fun showSimpleInputDialog(
        context: Context,
        title: String,
        inputType: Int,
        length: Int,
        cancelable: Boolean,
        callback: SimpleCallback?
    ): Dialog {
        // Any unknown inputType value falls back to plain text.
        val type = when (inputType) {
            INPUT_TYPE_NUMBER -> InputType.TYPE_CLASS_NUMBER
            INPUT_TYPE_NUMBER_PASSWORD -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            INPUT_TYPE_TEXT_PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
        val editText = EditText(context).apply {
            this.inputType = type
            if (length > 0) {
                // Replaces the filters with a single LengthFilter; for example, length 6 stops
                // input at six characters.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
            }
            hint = title
        }
        val padding = dp2px(context, 20f)
        val container = FrameLayout(context).apply {
            setPadding(padding, dp2px(context, 8f), padding, 0)
            addView(editText)
        }
        // Both buttons are created with null listeners, because the real handlers are attached
        // once the dialog is shown.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(container)
            .setCancelable(cancelable)
            .setPositiveButton("确定", null)
            .setNegativeButton("取消", null)
            .create()
        dialog.setCanceledOnTouchOutside(cancelable)
        // These listeners replace the dialog's default button handling, which is why pressing 确定
        // does not close it.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Empty input still reaches onConfirmClick, and the callback must dismiss the
                // dialog it receives itself.
                callback?.onConfirmClick(dialog, editText.text.toString().trim())
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                dialog.dismiss()
                // Closing by the back key or an outside touch skips this listener, so
                // onCancelClick is not called in that case.
                if (callback is SimpleCallback2) {
                    callback.onCancelClick()
                }
            }
        }
        dialog.show()
        return dialog
    }

    /**
     * Truncates toward zero; for example, 20 dp at density 1.5 gives 30 px.
     */
    private fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * 确定按钮回调
     */
    interface SimpleCallback {
        /**
         * @param dialog 当前弹窗
         * @param content 输入的内容
         */
        fun onConfirmClick(dialog: Dialog, content: String)
    }

    /**
     * 确定、取消按钮回调
     */
    abstract class SimpleCallback2 : SimpleCallback {
        abstract fun onCancelClick()
    }
}
