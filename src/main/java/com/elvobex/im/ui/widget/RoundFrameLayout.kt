/*
 * Clips the drawing of its children to a rounded rectangle covering the whole view. The path is
 * rebuilt on every dispatchDraw, so size and radius changes take effect. The layout's own
 * background is drawn before dispatchDraw and so isn't clipped.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 圆角 FrameLayout：子 View（如身份证照片）按圆角裁剪
 */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rect = RectF()

    /**
     * 圆角半径（像素），默认 8dp
     */
    var radius: Float = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The rectangle ignores padding, so the corners are rounded at the view's outer edge.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
