/*
 * Draws a thick reached bar from the left padding, the percentage text where that bar ends, and a
 * thinner unreached bar from the text's end to the right padding. setProgress clamps the value
 * into 0..max and redraws.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 带百分比数字的进度条（下载更新时显示）
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var max = 100
    var progress = 0
        private set

    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF7761") }
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CCCCCC") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF7761")
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Integer division floors the percentage, so 1 of 3 shows 33%.
        val text = "${progress * 100 / max}%"
        val textWidth = textPaint.measureText(text)
        val barWidth = width - textWidth - paddingLeft - paddingRight
        // For a 300 px wide view with no padding, a 30 px "50%" label and progress 50 of 100, the
        // bar area is 270 px and the reached part ends at 135. The text then spans 135 to 165, and
        // the unreached part runs from 165 to 300.
        val reachedEnd = paddingLeft + barWidth * progress / max
        val centerY = height / 2f
        canvas.drawRect(paddingLeft.toFloat(), centerY - 2, reachedEnd, centerY + 2, reachedPaint)
        // Offsetting by half of ascent plus descent centres the text vertically on the bars.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        canvas.drawRect(reachedEnd + textWidth, centerY - 1, width - paddingRight.toFloat(), centerY + 1, unreachedPaint)
    }
}
