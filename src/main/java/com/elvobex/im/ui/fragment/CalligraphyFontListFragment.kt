/*
 * Shows calligraphy font search results in a three-column grid, fetched page by page through
 * EducationViewModel.getCalligraphyFontSearch. The keyword, cid and type come from the fragment
 * arguments. lazyLoadData, pull-to-refresh and auto load-more all send the same request and differ
 * only in the page number held in mPage. One observer handles every response, so mPage must
 * already name the requested page when that response arrives.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CalligraphyFontDetailsActivity
import com.elvobex.im.ui.adapter.CalligraphyFontListAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_calligraphy_font_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 字帖列表
 */
class CalligraphyFontListFragment : BaseFragment<EducationViewModel>() {
    companion object {
        private const val KEY_WORD = "key_word"
        private const val CID = "cid"
        private const val TYPE = "type"
        /**
         * Puts the three search parameters into the arguments bundle under the keys above, so that
         * initView can read them back even after the fragment is recreated.
         */
        fun newInstance(keyword: String, cid: Int, type: Int): CalligraphyFontListFragment {
            val fragment = CalligraphyFontListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_WORD, keyword)
            bundle.putInt(CID, cid)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var mKeyWords: String = ""
    private var mCid: Int = 0
    private var mType: Int = 0

    override fun layoutId(): Int = R.layout.fragment_calligraphy_font_list

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing keyword falls back to an empty string, and a missing cid or type reads as
            // 0.
            mKeyWords = it.getString(KEY_WORD) ?: ""
            mCid = it.getInt(CID)
            mType = it.getInt(TYPE)
        }
        initRecycler()
    }

    override fun lazyLoadData() {
        mPage = 1
        mViewModel.getCalligraphyFontSearch(mPage, mKeyWords, mCid, mType)
    }

    override fun createObserver() {
        mViewModel.calligraphyFontSearchBeans.observe(this) {
            parseState(it, {d ->
                swipeLayout.isRefreshing = false
                loadDataResult(d.data, mCalligraphyFontListAdapter, mPage, d.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Rolls back a failed load-more so the next attempt asks for the same page: if
                // mPage went from 2 to 3 and the request fails, it returns to 2 and the retry
                // requests 3 again. Page 1 is never decremented.
                if (mPage != 1) --mPage
                it.toast()
            })
        }
    }

    override fun showLoading(message: String) =showLoadingDialog()
    override fun dismissLoading() =dismissLoadingDialog()

    private fun initRecycler() {
        rvCalligraphyFont.init(GridLayoutManager(mActivity,3),mCalligraphyFontListAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getCalligraphyFontSearch(mPage, mKeyWords, mCid, mType)
        }
        mCalligraphyFontListAdapter.loadMoreModule.setOnLoadMoreListener {
            ++mPage
            mViewModel.getCalligraphyFontSearch(mPage, mKeyWords, mCid, mType)
        }
        mCalligraphyFontListAdapter.loadMoreModule.isAutoLoadMore = true
    }
    /**
     * The current page is shared by refresh, load-more and the observer: refresh and lazyLoadData
     * reset it to 1, and load-more raises it before sending the request.
     */
    var mPage:Int = 1
   override fun initListener(){
       super.initListener()
       mCalligraphyFontListAdapter.setNbOnItemClickListener { _, _, position ->
           // the tapped item goes first in a copy, so the shown list keeps its order
           val data = ArrayList(mCalligraphyFontListAdapter.data)
           // This swaps rather than moves: tapping position 2 in [A, B, C, D] sends [C, B, A, D]
           // to the details screen.
           Collections.swap(data, position, 0)
           CalligraphyFontDetailsActivity.actionStart(mActivity, data)
       }
    }
    private val mCalligraphyFontListAdapter: CalligraphyFontListAdapter by lazy { CalligraphyFontListAdapter() }
}
