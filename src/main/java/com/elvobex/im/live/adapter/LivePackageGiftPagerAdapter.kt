/*
 * Splits a gift list into pages of eight and builds one four-column RecyclerView grid per page up
 * front in init, so the ViewPager only attaches and detaches these stored views. All pages share
 * one LiveGiftAdapter listener. That listener records the page of the last checked item and
 * forwards the item to the outer ActionListener. When any page reports onCancel, the listener
 * clears the check on the recorded page. release() passes release on to every page's
 * LiveGiftAdapter.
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

class LivePackageGiftPagerAdapter(
        context: Context?,
        giftList: MutableList<LiveGiftBean>
) : PagerAdapter() {
    /**
     * Page of the last checked item, or -1 before any check; onCancel does nothing while it is
     * outside mViewList's range.
     */
    private var mPage = -1
    private var mActionListener: ActionListener? = null
    private val mViewList: MutableList<RecyclerView> = ArrayList()
    companion object {
        private const val GIFT_COUNT = 8
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (view === obj)
    }

    /**
     * Each view comes from init, so this only attaches it and returns the view itself as the key
     * that isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mViewList[position])
    }

    fun release() {
        for (view in mViewList) {
            (view.adapter as LiveGiftAdapter).release()
        }
    }

    interface ActionListener {
        fun onItemChecked(item: LiveGiftBean)
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    fun getmViewList(): MutableList<RecyclerView> {
        return mViewList
    }

    init {
        val size = giftList.size
        // Ceiling division: 17 gifts give 2 full pages and a remainder of 1, so 3 pages.
        var pageCount = size / GIFT_COUNT
        if (size % GIFT_COUNT > 0) {
            pageCount++
        }
        val inflater = LayoutInflater.from(context)
        val listener = object : LiveGiftAdapter.ActionListener {
            override fun onCancel() {
                if (mPage >= 0 && mPage < mViewList.size) {
                    (mViewList[mPage].adapter as LiveGiftAdapter).cancelChecked()
                }
            }

            override fun onItemChecked(item: LiveGiftBean) {
                mPage = item.page
                mActionListener?.onItemChecked(item)
            }
        }
        // one grid page per GIFT_COUNT gifts
        if (pageCount > 0) {
            var page = 0
            do {
                val startIndex = page * GIFT_COUNT
                var endIndex = startIndex + GIFT_COUNT
                // Clips the last page to the list end, e.g. page 2 of 17 gifts covers indices 16
                // until 17.
                if (endIndex > size) {
                    endIndex = size
                }
                val view = inflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
                view.setHasFixedSize(true)
                view.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                val subList: MutableList<LiveGiftBean> = ArrayList()
                for (i in startIndex until endIndex) {
                    val item = giftList[i]
                    // Stamps each gift with its page so onItemChecked can tell which grid holds
                    // the checked item.
                    item.page = page
                    subList.add(item)
                }




                view.adapter = LiveGiftAdapter(inflater, subList, "个").also {
                    it.setActionListener(listener)
                }
                mViewList.add(view)
                page++
            } while (page < pageCount)
        }
    }
}
