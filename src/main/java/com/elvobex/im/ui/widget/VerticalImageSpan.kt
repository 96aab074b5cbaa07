/*
 * An ImageSpan that centres its drawable on the vertical middle of the surrounding text. getSize
 * reports the drawable's right bound as the width and widens the line's ascent and descent when
 * the icon is taller than the font. draw shifts the drawable to the same centre. The drawable's
 * bounds must be set before the span is used.
 */
package com.elvobex.im.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 与文字垂直居中对齐的 ImageSpan（直播消息中的等级、身份图标）
 * 图标大小取 drawable 的 bounds
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val drawableHeight = rect.bottom - rect.top
            val centerY = fontFm.ascent + fontHeight / 2
            // 图标比文字高时撑开行高
            fm.ascent = minOf(fontFm.ascent, centerY - drawableHeight / 2)
            fm.descent = maxOf(fontFm.descent, centerY + drawableHeight / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fm = paint.fontMetricsInt
        // 以文字的中线为基准垂直居中
        val transY = y + (fm.descent + fm.ascent) / 2 - drawable.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
