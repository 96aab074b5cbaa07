/*
 * Applies one page of contestant data to the fragment's list adapter. fragment.mPage decides
 * whether the page replaces the list or is appended to it. per_page decides whether more pages
 * remain. An empty first page shows mEmptyView instead.
 */
package com.elvobex.im.ui.fragment

import android.view.View
import com.elvobex.im.data.CSContentBean

//  选手列表数据
internal class CSCalligraphyFragmentNewCreateObserverClosure2x1(val fragment: CSCalligraphyFragmentNew) : Function1<CSContentBean, Unit> {
    override fun invoke(it: CSContentBean) {
        // The type is set before any data change, so rows bind with the current mWhichType.
        fragment.mCSContentAdapter.setWhichType(fragment.mWhichType)
        val data = it.data
        if (data.isNullOrEmpty()) {
            // An empty first page clears the list, while an empty later page only ends paging.
            if (fragment.mPage == 1) {
                fragment.mCSContentAdapter.setList(data)
                fragment.mEmptyView.visibility = View.VISIBLE
            } else {
                fragment.mCSContentAdapter.loadMoreModule.loadMoreEnd()
                fragment.mEmptyView.visibility = View.GONE
            }
        } else {
            fragment.mEmptyView.visibility = View.GONE
            // With per_page 10, a page of 7 ends paging, while a page of 10 allows another page
            // load.
            if (data.size < it.per_page) {
                fragment.mCSContentAdapter.loadMoreModule.loadMoreEnd()
            } else {
                fragment.mCSContentAdapter.loadMoreModule.loadMoreComplete()
            }
            if (fragment.mPage == 1) {
                fragment.mCSContentAdapter.setList(data)
            } else {
                fragment.mCSContentAdapter.addData(data)
            }
        }
    }
}
