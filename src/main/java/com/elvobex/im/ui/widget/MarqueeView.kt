/*
 * A RecyclerView that scrolls itself upward 2 px every 30 ms through a self-reposting Runnable and
 * jumps back to the first item when it can no longer scroll down. Scrolling starts when an adapter
 * is set, or when the view is attached with one. It stops on detach or when the adapter is set to
 * null. Touches are neither intercepted nor handled, so the list can't be dragged.
 */
package com.elvobex.im.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 自动向上滚动的跑马灯列表（捐款详情的实时捐款记录）
 * 不响应手指滑动；滚到底部后回到第一条继续滚动
 */
class MarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        // 每次滚动的距离（像素）和间隔（毫秒）
        private const val SCROLL_STEP = 2
        private const val SCROLL_INTERVAL = 30L
    }

    private var isRunning = false

    private val scrollTask = object : Runnable {
        override fun run() {
            // A task already queued when stop runs sees the cleared flag and does not reschedule.
            if (!isRunning) return
            if (canScrollVertically(1)) {
                scrollBy(0, SCROLL_STEP)
            } else {
                scrollToPosition(0)
            }
            postDelayed(this, SCROLL_INTERVAL)
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter != null) start() else stop()
    }

    /**
     * 开始滚动
     */
    fun start() {
        if (isRunning) return
        isRunning = true
        // Removing any pending task first keeps just one scroll loop running.
        removeCallbacks(scrollTask)
        postDelayed(scrollTask, SCROLL_INTERVAL)
    }

    /**
     * 停止滚动
     */
    fun stop() {
        isRunning = false
        removeCallbacks(scrollTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (adapter != null) start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
