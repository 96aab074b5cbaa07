/*
 * Draws a ring progress indicator: a light full circle with an arc on top whose sweep is the
 * stored percentage. setProgress clamps and redraws, and onDraw fits the largest circle inside the
 * padding.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆环进度条（捐款详情的筹款进度），进度以百分比计
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    /**
     * 6 dp in pixels, used as the stroke width and subtracted from the diameter so the stroke
     * stays inside the view.
     */
    private val ringWidth = 6 * resources.displayMetrics.density

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#F5F5F5")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF7761")
    }
    private val rect = RectF()

    /**
     * 设置进度（0~100）
     */
    fun setProgress(progress: Float) {
        // Out-of-range input is clamped, e.g. 120 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    fun getProgress(): Float = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // Example: 200 by 120 content at density 2 gives ring 12, diameter 108, left offset 46 and
        // top offset 6.
        val diameter = minOf(contentWidth, contentHeight) - ringWidth
        if (diameter <= 0) return
        val left = paddingLeft + (contentWidth - diameter) / 2f
        val top = paddingTop + (contentHeight - diameter) / 2f
        rect.set(left, top, left + diameter, top + diameter)
        // The full circle is drawn first so the arc lies on top; at 25 the arc sweeps 90 degrees,
        // from twelve to three o'clock.
        canvas.drawArc(rect, 0f, 360f, false, backPaint)
        // 从12点方向顺时针绘制
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
