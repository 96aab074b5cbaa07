/*
 * Shows adapter items as a stack of up to four card views and lets the user drag the top card
 * sideways to dismiss it. setAdapter hooks notifyDataSetChanged to refresh. refresh rebuilds the
 * cards list from currentPosition and adds the views bottom-first, so index 0 draws on top. While
 * dragging, the top card's translationX becomes a 0–1 progress, and applyTransform passes index
 * minus progress to every PageTransformer. On release, swipeOut or resetTop animates the card
 * while isAnimating swallows touches; a finished swipe advances currentPosition and calls refresh
 * again.
 */
package com.elvobex.im.ui.widget.stacklayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * 层叠卡片布局（书法字体详情）：卡片叠在一起显示，左右滑走最上面一张后显示下一张，滑到最后一张后从头循环
 * 卡片的缩放、透明度、旋转由 [PageTransformer] 按卡片位置决定：
 * position 为 0 是最上面一张，1、2... 依次在下面；最上面一张被滑走时 position 从 0 变到 -1
 */
class StackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only itemView is read by the layout; it becomes one card.
     */
    abstract class ViewHolder(val itemView: View)

    /**
     * Called once per visible card on every refresh; views are never reused, so onCreateViewHolder
     * runs again for each card after each swipe or data change.
     */
    abstract class Adapter<VH : ViewHolder> {
        /**
         * Set by setAdapter to trigger refresh, and cleared when another adapter replaces this
         * one; while it is null, notifyDataSetChanged does nothing.
         */
        internal var onDataChanged: (() -> Unit)? = null

        abstract fun onCreateViewHolder(parent: ViewGroup, position: Int): VH

        abstract fun onBindViewHolder(holder: VH, position: Int)

        abstract fun getItemCount(): Int

        fun notifyDataSetChanged() {
            onDataChanged?.invoke()
        }
    }

    /**
     * The top card goes from 0 toward −1 and, on a spring-back, returns to 0, so an implementation
     * must reset any property it changes once position is back at 0 or above.
     */
    abstract class PageTransformer {
        /**
         * @param position 卡片位置：0 最上面，正数在下面，-1~0 为正在被滑走
         * @param isSwipeLeft 是否向左滑
         */
        abstract fun transformPage(view: View, position: Float, isSwipeLeft: Boolean)
    }

    companion object {
        // 同时显示的卡片数（多一张在最下面，滑动时露出）
        private const val STACK_SIZE = 3
    }

    /**
     * Kept with an unchecked cast so refresh can hand each holder it created back to
     * onBindViewHolder.
     */
    private var mAdapter: Adapter<ViewHolder>? = null
    /**
     * Run in insertion order on each card, so a later transformer overwrites any property an
     * earlier one also sets.
     */
    private val transformers = ArrayList<PageTransformer>()
    // 当前显示的卡片，0 为最上面一张
    private val cards = ArrayList<View>()
    /**
     * Data index of the top card; refresh restarts it at 0 when it is out of range, and swipeOut
     * advances it modulo the item count.
     */
    private var currentPosition = 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set on ACTION_DOWN by either touch callback; every move is measured from here, so dx is the
     * total drag, not a per-event delta.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Shared by both touch callbacks: once either one sets it, interception stays on and moves
     * translate the top card; it is cleared on the next down and on up or cancel.
     */
    private var isDragging = false
    /**
     * True from the start of animateTop until onAnimationEnd; while it is set, both touch
     * callbacks consume every event, so no new drag can begin on a card that is being animated or
     * rebuilt.
     */
    private var isAnimating = false

    /**
     * Detaches the previous adapter's hook first, so its notifyDataSetChanged no longer rebuilds
     * this layout, then starts again at item 0.
     */
    fun setAdapter(adapter: Adapter<*>) {
        mAdapter?.onDataChanged = null
        @Suppress("UNCHECKED_CAST")
        val a = adapter as Adapter<ViewHolder>
        mAdapter = a
        a.onDataChanged = { refresh() }
        currentPosition = 0
        refresh()
    }

    /**
     * Applies at progress 0 at once, so existing cards take their resting look; repeated calls add
     * to the list.
     */
    fun addPageTransformer(vararg transformers: PageTransformer) {
        this.transformers.addAll(transformers)
        applyTransform(0f, false)
    }

    /**
     * 当前最上面一张卡片的数据位置
     */
    fun getCurrentItem(): Int = currentPosition

    /**
     * Removes all children and creates new holders for positions currentPosition, +1, … modulo
     * count. Example: 5 items at position 3 give 3, 4, 0, 1, and 2 items give only 0, 1, so no
     * item appears twice. With no adapter or no items, the layout stays empty.
     */
    private fun refresh() {
        removeAllViews()
        cards.clear()
        val adapter = mAdapter ?: return
        val count = adapter.getItemCount()
        if (count <= 0) return
        // Example: position 4 after the data shrinks to 3 items restarts at 0.
        if (currentPosition >= count) currentPosition = 0
        val visibleCount = min(count, STACK_SIZE + 1)
        for (i in 0 until visibleCount) {
            val position = (currentPosition + i) % count
            val holder = adapter.onCreateViewHolder(this, position)
            adapter.onBindViewHolder(holder, position)
            cards.add(holder.itemView)
        }
        // 先加最下面的，最上面一张最后加（绘制在最上层）
        for (i in cards.indices.reversed()) {
            val view = cards[i]
            // Keeps layout params the adapter already set; otherwise FrameLayout's match-parent
            // default applies.
            val params = view.layoutParams ?: generateDefaultLayoutParams()
            addView(view, params)
        }
        applyTransform(0f, false)
    }

    /**
     * @param progress 最上面一张被滑走的进度 0~1
     */
    private fun applyTransform(progress: Float, isSwipeLeft: Boolean) {
        // Every card shifts by the same progress. At 0.5 the cards get −0.5, 0.5, 1.5 and 2.5, so
        // each lower card is halfway to the slot above it.
        for (i in cards.indices) {
            val position = i - progress
            for (transformer in transformers) {
                transformer.transformPage(cards[i], position, isSwipeLeft)
            }
        }
    }

    /**
     * Children get taps until a mainly horizontal move passes touchSlop. After that it returns
     * true so the rest of the gesture comes to onTouchEvent, and asks the parent not to intercept.
     * Vertical moves are never intercepted here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isAnimating) return true
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Needs at least two cards; a single item is never dragged.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy) && cards.size > 1) {
                    isDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAnimating) return true
        val top = cards.firstOrNull() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Claims the gesture only when a swipe is possible; with one card it returns
                // false.
                return cards.size > 1
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // Unlike the intercept check, this one compares only dx with touchSlop and ignores
                // dy.
                if (!isDragging && abs(dx) > touchSlop && cards.size > 1) {
                    isDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (isDragging) {
                    top.translationX = dx
                    // Example: width 1000 and dx −300 give progress 0.3 with isSwipeLeft true.
                    // coerceAtLeast(1) keeps the division valid before layout gives a width.
                    applyTransform(min(1f, abs(dx) / width.coerceAtLeast(1)), dx < 0)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    val dx = event.x - downX
                    // 滑过四分之一宽度则滑走，否则回弹
                    if (event.actionMasked == MotionEvent.ACTION_UP && abs(dx) > width / 4f) {
                        swipeOut(top, dx < 0)
                    } else {
                        resetTop(top, dx < 0)
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Moves the card a full width off the chosen side, then shows the next item (wrapping after
     * the last) by rebuilding, so the dismissed view is dropped, not moved to the back.
     */
    private fun swipeOut(top: View, isSwipeLeft: Boolean) {
        val start = top.translationX
        val end = if (isSwipeLeft) -width.toFloat() else width.toFloat()
        animateTop(top, start, end, isSwipeLeft) {
            val count = mAdapter?.getItemCount() ?: 0
            // The count is read when the animation ends. Example: 3 items at position 2 wrap to 0.
            if (count > 0) currentPosition = (currentPosition + 1) % count
            refresh()
        }
    }

    /**
     * Eases the card back to offset 0 as the progress shrinks, then applies progress 0 so every
     * card ends exactly at rest.
     */
    private fun resetTop(top: View, isSwipeLeft: Boolean) {
        animateTop(top, top.translationX, 0f, isSwipeLeft) {
            applyTransform(0f, isSwipeLeft)
        }
    }

    /**
     * Every frame turns the offset into progress the same way a drag does, so the stack follows
     * the card. When the animation ends, the translation is zeroed before onEnd rebuilds the cards
     * or reapplies rest transforms.
     */
    private fun animateTop(top: View, from: Float, to: Float, isSwipeLeft: Boolean, onEnd: () -> Unit) {
        isAnimating = true
        ValueAnimator.ofFloat(from, to).apply {
            duration = 200
            addUpdateListener {
                val x = it.animatedValue as Float
                top.translationX = x
                applyTransform(min(1f, abs(x) / width.coerceAtLeast(1)), isSwipeLeft)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    top.translationX = 0f
                    onEnd()
                }
            })
            start()
        }
    }
}
