/*
 * Splits the gift list into pages of GIFT_COUNT. Each page is a four-column grid RecyclerView with
 * its own LiveGiftAdapter, all built once in init and then added to or removed from the pager by
 * position. A single listener shared by every page adapter stores the page of the last checked
 * gift in mPage and clears the previous page's selection, so across all pages one gift at most is
 * checked.
 */
package com.elvobex.im.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveGiftBean

/**
 * 礼物面板分页适配器，每页 8 个礼物
 */
class LiveGiftPagerAdapter(
    context: Context?,
    giftList: List<LiveGiftBean>
) : PagerAdapter() {

    /** 当前选中礼物所在的页 */
    private var mPage = -1
    private var mActionListener: ActionListener? = null
    private val mViewList: MutableList<RecyclerView> = ArrayList()

    companion object {
        private const val GIFT_COUNT = 8
        private const val UNIT = "墨豆"
    }

    interface ActionListener {
        fun onItemChecked(data: LiveGiftBean?)
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    fun getmViewList(): MutableList<RecyclerView> {
        return mViewList
    }

    override fun getCount(): Int {
        // The page count is fixed at construction; an empty gift list gives zero pages.
        return mViewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is only detached; it stays in mViewList and is added again when the page comes
        // back.
        container.removeView(mViewList[position])
    }

    fun release() {
        for (view in mViewList) {
            (view.adapter as? LiveGiftAdapter)?.release()
        }
    }

    /**
     * Runs after the property initialisers above it, so mViewList and mPage already exist here.
     */
    init {
        val size = giftList.size
        // Ceiling division: 19 gifts give 19 / 8 = 2 plus one for the remainder 3, so 3 pages, the
        // last holding indices 16 to 18.
        var pageCount = size / GIFT_COUNT
        if (size % GIFT_COUNT > 0) {
            pageCount++
        }
        val inflater = LayoutInflater.from(context)
        val listener = object : LiveGiftAdapter.ActionListener {
            override fun onCancel() {
                if (mPage >= 0 && mPage < mViewList.size) {
                    (mViewList[mPage].adapter as? LiveGiftAdapter)?.cancelChecked()
                }
            }

            override fun onItemChecked(item: LiveGiftBean) {
                mPage = item.page
                mActionListener?.onItemChecked(item)
            }
        }
        for (page in 0 until pageCount) {
            val startIndex = page * GIFT_COUNT
            val endIndex = Math.min(startIndex + GIFT_COUNT, size)
            val view = inflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
            view.setHasFixedSize(true)
            view.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            val subList: MutableList<LiveGiftBean> = ArrayList()
            for (i in startIndex until endIndex) {
                val item = giftList[i]
                // Writes the page index into the gift object itself; onItemChecked reads it back
                // to set mPage.
                item.page = page
                subList.add(item)
            }
            view.adapter = LiveGiftAdapter(inflater, subList, UNIT).also {
                it.setActionListener(listener)
            }
            mViewList.add(view)
        }
    }
}
