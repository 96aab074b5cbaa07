/*
 * Shows queued items one at a time as views that slide from the container's right edge until they
 * leave on the left. showDanmu appends to a bounded queue and calls next. next takes the head only
 * while nothing is showing and has the subclass build the view through createView. The animation's
 * end removes the view and calls next again, so the queue drains in order. mShowing and mReleased
 * gate each step: reset empties the queue and container, and release stops further work.
 */
package com.elvobex.im.live.function

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import java.util.LinkedList

/**
 * 直播间飘屏基类
 * 消息排队，一次只飘一条：从容器右侧进入，匀速向左飘出后再飘下一条
 *
 * @param mContainer 飘屏容器
 */
abstract class AbsLiveMarqueePresenter<T>(context: Context, private val mContainer: ViewGroup?) {

    protected val mContext: Context = context
    protected val mInflater: LayoutInflater = LayoutInflater.from(context)
    private val mDensity = context.resources.displayMetrics.density
    private val mQueue = LinkedList<T>()
    private var mAnimator: ObjectAnimator? = null
    private var mShowing = false
    private var mReleased = false

    /**
     * 生成一条飘屏的内容
     */
    protected abstract fun createView(parent: ViewGroup, bean: T): View

    /**
     * 显示一条飘屏
     */
    fun showDanmu(bean: T) {
        if (mReleased || mContainer == null) {
            return
        }
        // With 30 items already waiting, the oldest is dropped, so a burst keeps the newest ones.
        if (mQueue.size >= MAX_QUEUE) {
            mQueue.removeFirst()
        }
        mQueue.add(bean)
        next()
    }

    private fun next() {
        val container = mContainer ?: return
        if (mReleased || mShowing || mQueue.isEmpty()) {
            return
        }
        // Set before the view is built, so a showDanmu call arriving meanwhile only queues.
        mShowing = true
        val view = createView(container, mQueue.removeFirst())
        // The view is added invisible and scrolled from a posted task, because the container and
        // view widths are known only after layout and read as 0 before it.
        view.visibility = View.INVISIBLE
        container.addView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        view.post { startScroll(container, view) }
    }

    private fun startScroll(container: ViewGroup, view: View) {
        if (mReleased) {
            return
        }
        val from = container.width.toFloat()
        val to = -view.width.toFloat()
        view.translationX = from
        view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to)
        animator.interpolator = LinearInterpolator()
        // Duration is distance divided by speed in px per ms. A 1080 px container, a 600 px view
        // and density 3 give 1680 / 0.36 = 4666 ms, so items of any length move at the same
        // on-screen speed.
        animator.duration = ((from - to) / (SPEED * mDensity)).toLong()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                container.removeView(view)
                mAnimator = null
                mShowing = false
                next()
            }
        })
        mAnimator = animator
        animator.start()
    }

    /**
     * 清空正在显示和排队的飘屏
     */
    fun reset() {
        // The queue is cleared before cancel, because cancel runs onAnimationEnd, and its call to
        // next would otherwise start the following item.
        mQueue.clear()
        mAnimator?.cancel()
        mAnimator = null
        mShowing = false
        mContainer?.removeAllViews()
    }

    /**
     * 页面销毁时释放
     */
    fun release() {
        mReleased = true
        mQueue.clear()
        // Listeners are removed before cancelling, so the end callback does not remove the view or
        // call next.
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
        mAnimator = null
    }

    companion object {
        private const val SPEED = 0.12f //每毫秒移动的像素（按 dp 计）
        private const val MAX_QUEUE = 30
    }
}
