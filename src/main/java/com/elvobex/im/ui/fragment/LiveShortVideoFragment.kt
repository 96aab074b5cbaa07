/*
 * Shows a paged list of short videos in a two-column grid and opens a details screen when an item
 * is tapped. mPage is the shared state: onResume and pull-to-refresh reset it to 1, load-more
 * increments it, and each change is followed by a getShortVideoList request. One observer on
 * shortVideoListBeans handles both success and failure, so every request path ends by clearing the
 * refresh spinner.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.ShortVideoDetailsActivity
import com.elvobex.im.ui.adapter.ShortVideoListAdapter
import com.elvobex.im.viewmodel.LiveViewModel
import kotlinx.android.synthetic.main.fragment_live_short_video.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 视频
 * */
class LiveShortVideoFragment : BaseFragment<LiveViewModel>() {
    private val mShortVideoListAdapter: ShortVideoListAdapter by lazy {
        ShortVideoListAdapter()
    }

    /**
     * Page last requested; the result observer reads it to place the results, and the click
     * handler passes it on.
     */
    private var mPage: Int = 1

    override fun lazyLoadData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Resetting here means each return to the fragment reloads from the first page.
        mPage = 1
        mViewModel.getShortVideoList(mPage)
    }

    override fun initListener() {
        super.initListener()
        mShortVideoListAdapter.setNbOnItemClickListener { adapter, view, position ->
            mShortVideoListAdapter.data.run {
                // Passes the loaded items, the current page and the tapped index so the details
                // screen can continue from the same list.
                ShortVideoDetailsActivity.actionStart(mActivity, this as ArrayList, mPage, position)
            }
        }
    }

    override fun createObserver() {
        mViewModel.shortVideoListBeans.observe(this, Observer {
            parseState(it, {
                swipeLayout.isRefreshing = false
                it.data.loadDataResult(mShortVideoListAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // 加载失败，回退页码
                if (mPage != 1) {
                    mPage--
                    mShortVideoListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_short_video
    }

    private fun initRecycler() {
        rvShortVideo.init(GridLayoutManager(mActivity, 2), mShortVideoListAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShortVideoList(mPage)
        }
        mShortVideoListAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the observer sees the page being loaded.
            mPage++
            mViewModel.getShortVideoList(mPage)
        }
        mShortVideoListAdapter.loadMoreModule.isAutoLoadMore = true
    }

    companion object {
        fun newInstance() = LiveShortVideoFragment()
    }
}
