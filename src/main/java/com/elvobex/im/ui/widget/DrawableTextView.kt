/*
 * Centres a left compound drawable and its text as one block when the view's horizontal gravity is
 * centre_horizontal. It does this by switching gravity to start once, at construction, and then
 * shifting the whole drawing right by half the unused width in onDraw. With any other gravity it
 * draws like a plain TextView.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 图标与文字整体居中的 TextView（如直播礼物面板的金币余额）
 * 普通 TextView 的 drawableLeft 总贴在左边缘，这里在水平居中时把左侧图标和文字作为一个整体居中
 */
class DrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // xml 中设置了水平居中
    private val centerContent: Boolean =
        (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL

    init {
        if (centerContent) {
            // Start gravity packs the icon and text at the left edge, so a single translate can
            // centre both; the vertical part of the gravity is kept.
            gravity = Gravity.START or (gravity and Gravity.VERTICAL_GRAVITY_MASK)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (!centerContent) {
            super.onDraw(canvas)
            return
        }
        val textWidth = paint.measureText(text?.toString() ?: "")
        val drawableWidth = if (left != null) left.bounds.width() + compoundDrawablePadding else 0
        val contentWidth = textWidth + drawableWidth
        val available = width - paddingLeft - paddingRight
        // For example, 200 px available, 80 px of text and a 20 px icon with 4 px padding give 104
        // px of content and an offset of 48. When the content fills or overflows the width, no
        // shift is applied.
        val offset = (available - contentWidth) / 2f
        if (offset > 0) {
            canvas.save()
            canvas.translate(offset, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
