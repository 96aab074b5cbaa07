/*
 * Draws a pill-shaped track, a fill whose width is progress divided by max, and a text value
 * centred on the bar. setProgress takes the shown number separately from progress, so the bar's
 * fraction and the number can differ. Both setters only store values and invalidate, and onDraw
 * does the clamping.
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
 * 带文字的进度条（财富等级页的等级进度），进度条中间显示当前值（已消费金币）
 */
class TextProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var max = 100
    private var progress = 0
    private var text = ""

    private val density = resources.displayMetrics.density
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F5F5F5") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF7761") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()

    fun setMax(max: Int) {
        // Zero or negative max becomes 1, so the ratio in onDraw never divides by zero.
        this.max = if (max > 0) max else 1
        invalidate()
    }

    fun getMax(): Int = max

    /**
     * 设置进度和进度条上显示的数值
     */
    fun setProgress(progress: Int, value: Int) {
        this.progress = progress
        this.text = value.toString()
        invalidate()
    }

    fun getProgress(): Int = progress

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default height is 16 dp plus vertical padding. resolveSize keeps an exact height and
        // caps this default by an at-most limit, while the width takes whatever size the parent's
        // spec offers.
        val defaultHeight = (16 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Nothing is drawn when padding leaves no room.
        if (right <= left || bottom <= top) return
        // Half the height as corner radius gives fully rounded ends.
        val radius = (bottom - top) / 2
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, backPaint)
        // Progress is clamped here, so values above max fill the bar and negative ones leave it
        // empty. For max 1000 and progress 250 on a 200 px bar, the fill is 50 px wide.
        val ratio = progress.coerceIn(0, max).toFloat() / max
        if (ratio > 0) {
            rect.set(left, top, left + (right - left) * ratio, bottom)
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
        if (text.isNotEmpty()) {
            // Offsetting by half of ascent plus descent puts the text's visual middle on the bar's
            // centre line.
            val baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(text, (left + right) / 2, baseline, textPaint)
        }
    }
}
