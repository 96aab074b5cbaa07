/*
 * Wraps a ViewPager in a RelativeLayout, adds a row of dot indicators and, when the autoEnable
 * attribute allows it, advances the page every three seconds. Styled attributes read in init set
 * the dot drawables, sizes, margins, alignment rules and auto-scroll. init(adapter) then attaches
 * the pager and starts the timer if auto-scroll is on. The pager adapter and the dots are only set
 * once the adapter reports its count through onDataUpdata. A Timer thread fires AutoTask, which
 * posts runnable to mHandler to move the pager; touches, window attach and detach stop or restart
 * that timer.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.elvobex.im.R
import com.elvobex.im.ui.adapter.BaseViewPagerAdapter
import java.util.Timer
import java.util.TimerTask

/**
 * @Description 自动轮播图
 */
class AutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG = "AutoScrollViewPager"

    /**
     * Only added as a child by initViewPager; onAttachedToWindow checks its parent to tell whether
     * init has run.
     */
    private val viewPager: ViewPager by lazy {
        ViewPager(context)
    }
    private var pointLayout: LinearLayout? = null
    private var mCurrentItem: Int = 0
    /**
     * Number of real items, used to map a pager position to a dot index.
     */
    private var realSize: Int = 0

    /**
     * A new Timer is made on every start because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private var mTimer: Timer? = null

    private var autoEnable = true


    private val mHandler = AutoHandler()


    private var pointNormalRes = 0;
    private var pointChooseRes = 0;
    private var layoutAlignLeft = false // 这里分别对应需要设置的4边
    private var layoutAlignRight = false
    private var layoutAlignTop = false
    private var layoutAlignBottom = false
    private var centerHorizontal = false
    private var pointSize = 0f
    private var ponitLeftMargin = 0f
    private var pointLayoutLeftMargin = 0f
    private var pointLayoutRightMargin = 0f
    private var pointLayoutTopMargin = 0f
    private var pointLayoutBottomMargin = 0f


    init {
        // attribute indices within R.styleable.AutoScrollViewPager
        val array = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollViewPager);
        pointNormalRes = array.getResourceId(
            13,
            R.drawable.shape_home_bann_point_normal
        );
        pointChooseRes = array.getResourceId(
            11,
            R.drawable.shape_home_bann_point_choose
        );
        layoutAlignLeft = array.getBoolean(3, false);
        layoutAlignRight =
            array.getBoolean(4, false);
        layoutAlignTop = array.getBoolean(5, false);
        layoutAlignBottom =
            array.getBoolean(2, false);
        centerHorizontal =
            array.getBoolean(1, false);
        // Defaults are in pixels: 6 px dots spaced 6 px apart when the attributes are absent.
        pointSize = array.getDimension(10, 6f);
        ponitLeftMargin = array.getDimension(12, 6f);

        pointLayoutLeftMargin =
            array.getDimension(7, 0f);
        pointLayoutRightMargin =
            array.getDimension(8, 0f);
        pointLayoutTopMargin =
            array.getDimension(9, 0f);
        pointLayoutBottomMargin =
            array.getDimension(6, 0f);

        autoEnable = array.getBoolean(0, true)

        array.recycle()

    }


    fun init(pagerAdapter: BaseViewPagerAdapter) {
        initViewPager(pagerAdapter);
        if (autoEnable) {
            start()
        }
    }

    private fun initViewPager(adapter: BaseViewPagerAdapter) {
        // Clears any previous pager and dots so calling init again does not stack children.
        removeAllViews()
        addView(viewPager)
        realSize = adapter.getRealCount();
        adapter.setOnDataUpDataListener(object : BaseViewPagerAdapter.OnDataUpDataListener {
            override fun onDataUpdata(count: Int) {
                realSize = count
                initPointView(count)
                viewPager.adapter = adapter
                // Opens at count * 10, e.g. 30 for 3 items; 30 % 3 = 0, which matches the first
                // dot that initPointView marks as chosen.
                viewPager.setCurrentItem(count * 10, false)
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Maps a pager position back to a real item: position 31 with 3 items selects dot
                // 1.
                updatePointView(position % realSize)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // 如果自动轮播开启 增加触摸中断和恢复
        if (autoEnable) {
            // Dragging stops the timer and lifting the finger restarts it with a fresh 3 s delay.
            // Returning false leaves the touch to the ViewPager, so swiping still works.
            viewPager.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {}
                    MotionEvent.ACTION_UP -> onResume()
                    MotionEvent.ACTION_MOVE -> onStop()
                    else -> {}
                }
                false
            }
        }
    }

    private fun start() {
        // Cancels any running timer first, so repeated starts never leave two timers firing.
        onStop();
        if (mTimer == null) {
            mTimer = Timer();
        }
        // The first page change comes 3000 ms after start, then one every 3000 ms.
        mTimer!!.schedule(AutoTask(), 3000, 3000);
    }


    private fun onStop() {
        mTimer?.cancel();
        mTimer = null;
    }

    private fun onResume() {
        start();
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // viewPager only has this as its parent after initViewPager, so re-attaching restarts
        // scrolling only once init has run.
        if (autoEnable && viewPager.parent == this) {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        onStop()
        // Drops a runnable that AutoTask already posted, so a pending step does not move the pager
        // after detach.
        mHandler.removeCallbacks(runnable)
        super.onDetachedFromWindow()
    }


    private fun initPointView(realCount: Int) {

        if (pointLayout == null) {
            pointLayout = LinearLayout(context)
        }
        // The dots are rebuilt from scratch each time the adapter reports a new count.
        pointLayout?.removeAllViews()
        for (i in 0 until realCount) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(pointSize.toInt(), pointSize.toInt())
            layoutParams.leftMargin = ponitLeftMargin.toInt()
            layoutParams.gravity = Gravity.CENTER
            imageView.layoutParams = layoutParams
            // The first dot starts selected, matching the start position chosen in onDataUpdata.
            if (i == 0) {
                imageView.setBackgroundResource(pointChooseRes)
            } else {
                imageView.setBackgroundResource(pointNormalRes)
            }

            pointLayout?.addView(imageView)
        }
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        addLayoutRules(layoutParams)

        layoutParams.setMargins(
            pointLayoutLeftMargin.toInt(),
            pointLayoutTopMargin.toInt(),
            pointLayoutRightMargin.toInt(),
            pointLayoutBottomMargin.toInt()
        )

        pointLayout?.layoutParams = layoutParams
        // Removing first keeps a reused pointLayout from being added while it still has this as
        // its parent, which addView rejects.
        removeView(pointLayout)
        addView(pointLayout)

    }


    private fun addLayoutRules(layoutParams: LayoutParams) {
        if (layoutAlignLeft) {
            layoutParams.addRule(ALIGN_PARENT_LEFT)
        }
        if (layoutAlignRight) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT)
        }
        if (layoutAlignTop) {
            layoutParams.addRule(ALIGN_PARENT_TOP)
        }
        if (layoutAlignBottom) {
            layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        }
        if (centerHorizontal) {
            layoutParams.addRule(CENTER_HORIZONTAL)
        }
    }

    private fun updatePointView(index: Int) {

        if (pointLayout == null) {
            return
        }
        val count = pointLayout?.childCount;
        // An index outside the children leaves every dot in the normal drawable.
        for (i in 0 until count!!) {
            val imageView = pointLayout?.getChildAt(i) as ImageView
            if (i == index) {

                imageView.setBackgroundResource(pointChooseRes)
            } else {
                imageView.setBackgroundResource(pointNormalRes)
            }
        }
    }


    /**
     * Runs on the Timer's own thread, so it only posts runnable to mHandler and does not touch the
     * pager itself.
     */
    private inner class AutoTask : TimerTask() {
        override fun run() {
            mHandler.post(runnable);
        }
    }

    private val runnable = Runnable {

        mCurrentItem = viewPager.currentItem;
        val adapter = viewPager.adapter ?: return@Runnable
        // Wraps to the first position after the last one; with 5 adapter positions, 4 goes to 0.
        if (mCurrentItem == adapter.count - 1) {
            mCurrentItem = 0
        } else {
            mCurrentItem++
        }
        viewPager.currentItem = mCurrentItem;
    }


    /**
     * Does no message handling of its own; it is only used to post runnable and to remove it on
     * detach.
     */
    private class AutoHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }

    }


}
