/*
 * Floats like-hearts: each addFavor call adds an ImageView holding a heart in one of six colors.
 * It animates the heart along a cubic Bézier curve from the bottom center to a random point on the
 * top edge. Each heart grows during the first part of its run, fades linearly, and removes itself
 * when its animation ends, so finished hearts do not stay as children.
 */
package com.elvobex.im.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import java.util.Random

/**
 * 直播间点赞飘心布局
 * 每调用一次 [addFavor] 从底部中间飘出一颗随机颜色的心，沿贝塞尔曲线上升并渐隐
 */
class HeartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One generator is shared by the color pick and all random curve points.
     */
    private val mRandom = Random()

    /** 心的颜色 */
    private val mColors = intArrayOf(
        Color.parseColor("#FF5B8C"), Color.parseColor("#FFB400"), Color.parseColor("#5BC0FF"),
        Color.parseColor("#9B6BFF"), Color.parseColor("#55D98B"), Color.parseColor("#FF7761")
    )

    /**
     * Heart size in pixels, converted from 30dp. It sets the view size and keeps the start and end
     * points inside the layout.
     */
    private val mHeartSize = ConvertUtils.dp2px(30f)

    /**
     * 飘出一颗心
     */
    fun addFavor() {
        // Before layout, width and height are zero, and the call is dropped.
        if (width == 0 || height == 0) {
            return
        }
        val heart = ImageView(context)
        heart.setImageDrawable(HeartDrawable(mColors[mRandom.nextInt(mColors.size)]))
        val lp = LayoutParams(mHeartSize, mHeartSize)
        addView(heart, lp)

        // 起点：底部中间；终点：顶部随机位置；两个控制点在中间随机
        val start = PointF((width - mHeartSize) / 2f, (height - mHeartSize).toFloat())
        // max(1, …) keeps the nextInt bound positive when the layout is narrower than a heart. For
        // example, width 80 and heart 90 give bound 1, so x is 0.
        val end = PointF(mRandom.nextInt(Math.max(1, width - mHeartSize)).toFloat(), 0f)
        val p1 = PointF(mRandom.nextInt(Math.max(1, width)).toFloat(), height * 0.6f)
        val p2 = PointF(mRandom.nextInt(Math.max(1, width)).toFloat(), height * 0.3f)

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 2500
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val t = it.animatedValue as Float
            val u = 1 - t
            // Cubic Bézier u³·P0 + 3u²t·P1 + 3ut²·P2 + t³·P3: at t=0 the heart sits at start, and
            // at t=1 it reaches end.
            heart.x = u * u * u * start.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * end.x
            heart.y = u * u * u * start.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * end.y
            // 出现时放大，后段渐隐
            val scale = if (t < 0.15f) 0.4f + t / 0.15f * 0.6f else 1f
            heart.scaleX = scale
            heart.scaleY = scale
            heart.alpha = 1f - t
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removing the view on end keeps the layout from filling with spent hearts.
                removeView(heart)
            }
        })
        animator.start()
    }

    /**
     * 心形图
     */
    private class HeartDrawable(color: Int) : Drawable() {
        private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.FILL
        }
        private val mPath = Path()

        /**
         * The path is rebuilt from the current bounds on each draw. Two cubic curves run from the
         * bottom tip at 0.9h to the top notch at 0.25h, left then right, and control points
         * outside the bounds form the lobes.
         */
        override fun draw(canvas: Canvas) {
            val w = bounds.width().toFloat()
            val h = bounds.height().toFloat()
            mPath.reset()
            mPath.moveTo(w / 2, h * 0.9f)
            mPath.cubicTo(-w * 0.25f, h * 0.45f, w * 0.2f, -h * 0.15f, w / 2, h * 0.25f)
            mPath.cubicTo(w * 0.8f, -h * 0.15f, w * 1.25f, h * 0.45f, w / 2, h * 0.9f)
            mPath.close()
            canvas.drawPath(mPath, mPaint)
        }

        override fun setAlpha(alpha: Int) {
            mPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            mPaint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent because everything outside the heart path is transparent.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
