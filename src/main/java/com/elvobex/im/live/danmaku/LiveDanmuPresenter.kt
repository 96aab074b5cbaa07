/*
 * Scrolls chat bullets from right to left across LINE_COUNT stacked tracks. showDanmu queues a
 * bean, and next takes the first idle track, inflates a view at that track's offset and posts
 * startScroll, which animates it once its width is measured. The track is freed and next runs
 * again as soon as the bullet's tail is 20dp inside the right edge, or else when the animation
 * ends. reset clears everything but keeps the presenter usable; release stops it for good.
 */
package com.elvobex.im.live.danmaku

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import unnamed.showCircleImage
import java.util.LinkedList

/**
 * 直播间弹幕
 * 弹幕从右向左飘过，容器分为 [LINE_COUNT] 条轨道，每条轨道上一条弹幕完全进入屏幕后才放下一条，
 * 轨道都被占用时弹幕排队等待
 *
 * @param mContainer 弹幕容器
 */
class LiveDanmuPresenter(context: Context, private val mContainer: ViewGroup?) {

    companion object {
        private const val LINE_COUNT = 3 //轨道数
        private const val SPEED = 0.15f //每毫秒移动的像素（按 dp 计）
        private const val MAX_QUEUE = 50 //排队上限，超出的丢弃
    }

    private val mInflater = LayoutInflater.from(context)
    private val mDensity = context.resources.displayMetrics.density
    private val mQueue = LinkedList<DanmuBean>()

    /** 每条轨道是否空闲 */
    private val mLineIdle = BooleanArray(LINE_COUNT) { true }
    private val mAnimators = ArrayList<ObjectAnimator>()
    private var mReleased = false

    /**
     * 显示一条弹幕
     */
    fun showDanmu(bean: DanmuBean) {
        if (mReleased || mContainer == null) {
            return
        }
        if (mQueue.size >= MAX_QUEUE) {
            // At 50 queued bullets the oldest is dropped to make room for the new one.
            mQueue.removeFirst()
        }
        mQueue.add(bean)
        next()
    }

    private fun next() {
        val container = mContainer ?: return
        if (mReleased || mQueue.isEmpty()) {
            return
        }
        val line = mLineIdle.indexOfFirst { it }
        if (line < 0) {
            return
        }
        val bean = mQueue.removeFirst()
        mLineIdle[line] = false

        val view = mInflater.inflate(R.layout.view_live_danmu, container, false)
        view.findViewById<ImageView>(R.id.avatar).showCircleImage(bean.avatar)
        view.findViewById<TextView>(R.id.name).text = bean.userNiceName
        view.findViewById<TextView>(R.id.content).text = bean.content
        // Track height is a third of the container, and 40dp while the height is still 0 before
        // layout; a 300 px container puts track 2 at top margin 200.
        val lineHeight = if (container.height > 0) container.height / LINE_COUNT else (40 * mDensity).toInt()
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topMargin = line * lineHeight
        // Hidden until startScroll runs, since the width is unknown before the posted layout pass
        // and the view would otherwise show at its untranslated position.
        view.visibility = View.INVISIBLE
        container.addView(view, lp)
        view.post { startScroll(container, view, line) }
    }

    private fun startScroll(container: ViewGroup, view: View, line: Int) {
        if (mReleased) {
            return
        }
        val containerWidth = container.width.toFloat()
        val viewWidth = view.width.toFloat()
        val distance = containerWidth + viewWidth
        // Constant speed of 0.15 dp per ms: at density 3, a 1080 px container and a 300 px bullet
        // give 1380 / 0.45, about 3066 ms.
        val duration = (distance / (SPEED * mDensity)).toLong()
        view.translationX = containerWidth
        view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, containerWidth, -viewWidth)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        // Shared by both listeners, so the track is freed exactly once per bullet.
        var lineReleased = false
        animator.addUpdateListener {
            // 弹幕尾部完全进入屏幕后释放轨道
            if (!lineReleased && view.translationX + viewWidth < containerWidth - 20 * mDensity) {
                lineReleased = true
                mLineIdle[line] = true
                next()
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mAnimators.remove(animator)
                container.removeView(view)
                // Covers bullets that end before the update test passes, such as a cancelled
                // animation.
                if (!lineReleased) {
                    lineReleased = true
                    mLineIdle[line] = true
                    next()
                }
            }
        })
        mAnimators.add(animator)
        animator.start()
    }

    /**
     * 清空正在显示和排队的弹幕
     */
    fun reset() {
        // The queue is cleared before cancelling, so the next() calls fired from each cancelled
        // animation's end callback find nothing to show.
        mQueue.clear()
        // Iterates a copy, because each cancel runs onAnimationEnd, which removes that animator
        // from mAnimators.
        for (animator in ArrayList(mAnimators)) {
            animator.cancel()
        }
        mAnimators.clear()
        mContainer?.removeAllViews()
        mLineIdle.fill(true)
    }

    /**
     * 页面销毁时释放
     */
    fun release() {
        mReleased = true
        mQueue.clear()
        for (animator in ArrayList(mAnimators)) {
            // Listeners are removed first, so cancelling runs no end callback and neither removes
            // views nor calls next().
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
            animator.cancel()
        }
        mAnimators.clear()
    }
}
