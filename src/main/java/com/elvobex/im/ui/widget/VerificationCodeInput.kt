/*
 * Lays out four single-digit, masked number boxes in a row and treats them as one code. Typing a
 * digit moves focus to the next box, and delete in an empty box clears the previous one and
 * focuses it. After any text change, checkContent joins the boxes and calls onComplete when all
 * four hold a digit, otherwise onNotComplete. The listener therefore hears every edit, not just
 * completion.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout

/**
 * 分格的数字密码/验证码输入框（青少年模式密码），默认 4 格
 * 输满后回调 [Listener.onComplete]，未输满时回调 [Listener.onNotComplete]
 */
class VerificationCodeInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onComplete(content: String)
        fun onNotComplete()
    }

    /**
     * The box count is fixed, and each box holds at most one character, so a joined length of 4
     * means every box is filled.
     */
    private val boxCount = 4
    private val boxes = ArrayList<EditText>()
    private var listener: Listener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val size = (48 * density).toInt()
        val margin = (6 * density).toInt()
        for (i in 0 until boxCount) {
            val box = EditText(context).apply {
                gravity = Gravity.CENTER
                textSize = 20f
                setTextColor(Color.parseColor("#333333"))
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                // The length filter keeps one digit per box, so a second keystroke in a full box
                // is dropped.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                isCursorVisible = false
                setPadding(0, 0, 0, 0)
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = 4 * density
                    setStroke((1 * density).toInt(), Color.parseColor("#CCCCCC"))
                }
            }
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The loop variable i is captured per box, so each watcher knows its own
                    // position; the last box has no box to advance to.
                    if (!s.isNullOrEmpty() && i < boxCount - 1) {
                        boxes[i + 1].requestFocus()
                    }
                    checkContent()
                }
            })
            // The key listener catches delete events on an empty box, where the text watcher sees
            // no change.
            box.setOnKeyListener { _, keyCode, event ->
                // 当前格为空时删除键回到上一格并删除
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && box.text.isEmpty() && i > 0
                ) {
                    // For boxes "1", "2" and an empty third with focus, delete clears the second
                    // box and focuses it, leaving "1"; returning true consumes the key.
                    val previous = boxes[i - 1]
                    // Clearing the previous box fires its watcher, which reports onNotComplete.
                    previous.setText("")
                    previous.requestFocus()
                    true
                } else {
                    false
                }
            }
            addView(box, LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) })
            boxes.add(box)
        }
    }

    fun setOnCompleteListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * 当前输入的内容
     */
    fun getContent(): String = boxes.joinToString("") { it.text.toString() }

    /**
     * 清空输入
     */
    fun clear() {
        // Each setText here notifies the watchers, so the listener gets onNotComplete while the
        // boxes are emptied; focus then returns to the first box.
        for (i in boxCount - 1 downTo 0) {
            boxes[i].setText("")
        }
        boxes[0].requestFocus()
    }

    private fun checkContent() {
        val content = getContent()
        if (content.length == boxCount) {
            listener?.onComplete(content)
        } else {
            listener?.onNotComplete()
        }
    }
}
