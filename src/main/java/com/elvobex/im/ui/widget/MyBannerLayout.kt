/*
 * Hosts a horizontal RecyclerView that snaps one page at a time, with a row of dots laid over its
 * bottom edge. Setting adapter rebuilds the dots and restarts playTask, which every interval moves
 * currentIndex one page on, wrapping to 0, and reposts itself while isPlaying is set. currentIndex
 * is shared with the scroll listener, which resyncs it after a manual swipe so auto-play continues
 * from the page the user left. Touch down pauses play, and up or cancel restarts it with a full
 * interval; attach and detach start and stop it.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.data.CSMainBean
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.adapter.RecyclerViewBannerAdapter

/**
 * RecyclerView 实现的自动轮播 banner（书法活动首页），底部带圆点指示器
 * 设置 [adapter] 后每 [interval] 毫秒翻到下一页，到最后一页后回到第一页；手指按住时暂停
 */
class MyBannerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val recyclerView = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val indicatorLayout = LinearLayout(context)
    /**
     * Index of the page shown and of the highlighted dot.
     */
    private var currentIndex = 0
    /**
     * Checked by playTask so a run that fires after stopPlay does nothing.
     */
    private var isPlaying = false

    /**
     * 自动翻页间隔（毫秒）
     */
    var interval: Long = 3000L

    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            // The old adapter is unhooked so its later changes stop rebuilding this banner's dots.
            field?.unregisterAdapterDataObserver(dataObserver)
            field = value
            recyclerView.adapter = value
            value?.registerAdapterDataObserver(dataObserver)
            currentIndex = 0
            refreshIndicator()
            startPlay()
        }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only the whole-set change callback is overridden; item-range notifications leave the
        // dots as they are.
        override fun onChanged() {
            refreshIndicator()
        }
    }

    private val playTask = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            // With one page or none the loop ends without reposting, and startPlay must be called
            // to resume it.
            if (!isPlaying || count <= 1) return
            // For three pages, index 2 advances to 0.
            currentIndex = (currentIndex + 1) % count
            if (currentIndex == 0) {
                // Wrapping to the first page jumps without animation instead of smooth-scrolling
                // back over every page.
                recyclerView.scrollToPosition(0)
            } else {
                recyclerView.smoothScrollToPosition(currentIndex)
            }
            updateIndicator()
            postDelayed(this, interval)
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a swipe settles, the fully visible page becomes the current index, so
                    // the dot and the next auto step follow it.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION && position != currentIndex) {
                        currentIndex = position
                        updateIndicator()
                    }
                }
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        indicatorLayout.orientation = LinearLayout.HORIZONTAL
        indicatorLayout.gravity = Gravity.CENTER
        addView(indicatorLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            // The dots sit 8 dp above the bottom edge.
            bottomMargin = (8 * density).toInt()
        })
    }

    /**
     * 书法活动首页数据：banner 图片填入轮播，点击跳转外链
     */
    fun csMainBeansSuccess(data: CSMainBean) {
        // A null or empty banner list leaves the current adapter and playback untouched.
        if (!data.banner.isNullOrEmpty()) {
            val images: MutableList<String> = mutableListOf()
            data.banner.forEach {
                images.add(it.img_url)
            }
            // Image URLs keep the banner order, so a clicked position indexes straight back into
            // data.banner for its link.
            val mAdapter = RecyclerViewBannerAdapter(images)
            adapter = mAdapter
            mAdapter.setOnBannerItemClickListener { position ->
                if (data.banner[position].url.isNotEmpty()) {
                    // A click on an item with an empty link does nothing.
                    CommonWebActivity.actionStart(context, data.banner[position].url)
                }
            }
        }
    }

    /**
     * 开始自动轮播
     */
    fun startPlay() {
        // Stopping first clears any queued task, so repeated calls from attach, touch up and
        // adapter changes never run two loops.
        stopPlay()
        // A single page never auto-plays.
        if ((adapter?.itemCount ?: 0) > 1) {
            isPlaying = true
            postDelayed(playTask, interval)
        }
    }

    /**
     * 停止自动轮播
     */
    fun stopPlay() {
        isPlaying = false
        removeCallbacks(playTask)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopPlay()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startPlay()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startPlay()
    }

    override fun onDetachedFromWindow() {
        stopPlay()
        super.onDetachedFromWindow()
    }

    private fun refreshIndicator() {
        indicatorLayout.removeAllViews()
        val count = adapter?.itemCount ?: 0
        // No dots are shown for zero or one page.
        if (count <= 1) return
        val size = (6 * density).toInt()
        val margin = (3 * density).toInt()
        for (i in 0 until count) {
            val dot = View(context)
            indicatorLayout.addView(dot, LinearLayout.LayoutParams(size, size).apply {
                setMargins(margin, 0, margin, 0)
            })
        }
        // If the data shrank below the current index, highlighting restarts at the first dot.
        if (currentIndex >= count) currentIndex = 0
        updateIndicator()
    }

    private fun updateIndicator() {
        for (i in 0 until indicatorLayout.childCount) {
            indicatorLayout.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The current dot is opaque white and the others semi-transparent white; a new
                // drawable is made for each dot on every update.
                setColor(if (i == currentIndex) Color.WHITE else Color.parseColor("#80FFFFFF"))
            }
        }
    }
}
