/*
 * Applies each loaded content page to the calligraphy fragment: page 1 replaces the adapter list,
 * and later pages append to it. The footer shows a fixed no-more-data message when a page is empty
 * or short, and gets its saved text back when a full page arrives.
 */
package com.elvobex.im.ui.fragment

import android.view.View
import com.elvobex.im.R
import com.elvobex.im.data.CSContentBean

internal class CSCalligraphyFragmentCreateObserverClosure1x1(private val fragment: CSCalligraphyFragment) : (CSContentBean) -> Unit {

    /**
     * Footer text saved before the first no-more-data message; it stays null until then.
     */
    private var mFootText: CharSequence? = null

    override fun invoke(it: CSContentBean) {
        val list: List<CSContentBean.Data>? = it.data
        if (list.isNullOrEmpty()) {
            //第一页没有数据
            if (fragment.mPage == 1) {
                fragment.mCSContentAdapter.setList(list)
                fragment.mCSContentAdapter.setEmptyView(R.layout.layout_empty)
                fragment.mTvFootContent.visibility = View.GONE
            }
            else {
                if (mFootText == null) mFootText = fragment.mTvFootContent.text
                fragment.mTvFootContent.text = "暂无更多数据"
                fragment.mTvFootContent.visibility = View.VISIBLE
                fragment.mTvFootContent.isClickable = false
            }
        }
        else {
            fragment.mTvFootContent.visibility = View.VISIBLE
            // A short page counts as the last one: 7 items with per_page 10 makes the footer
            // unclickable.
            if (list.size < it.per_page) {
                if (mFootText == null) mFootText = fragment.mTvFootContent.text
                fragment.mTvFootContent.text = "暂无更多数据"
                fragment.mTvFootContent.isClickable = false
            }
            else {
                // Nothing is restored if no text was ever saved.
                mFootText?.let { text -> fragment.mTvFootContent.text = text }
                fragment.mTvFootContent.isClickable = true
            }
            if (fragment.mPage == 1) {
                fragment.mCSContentAdapter.setList(list)
            }
            else {
                fragment.mCSContentAdapter.addData(list)
            }
        }
    }
}
