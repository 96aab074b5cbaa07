/*
 * Lists recent visitors in a paged RecyclerView and opens a visitor's profile on tap. mPage is the
 * one page cursor shared by the first load, pull-to-refresh, which resets it to 1, and auto
 * load-more, which increments it, and each path calls getRecentVisit with it. The observer stops
 * the refresh spinner and hands the returned items to loadDataResult with the page number and page
 * size, or on error steps the cursor back and reports the message.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.RecentVisitBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.RecentVisitAdapter
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_recent_visit.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 *description :最近来访
 *
 */
class RecentVisitActivity : BaseActivity<MineViewModel>() {

    var mPage = 1
    private val mRecentVisitAdapter: RecentVisitAdapter by lazy { RecentVisitAdapter() }

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, RecentVisitActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_recent_visit

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("最近来访")
        initRecycler()

        // Reset before the first request so the response is handled as page 1.
        mPage = 1
        mViewModel.getRecentVisit(mPage)
    }

    override fun initListener() {
        super.initListener()
        mRecentVisitAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RecentVisitBean.Data
            PersonalDetailsActivity.actionStart(this, item.user.id)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.recentVisitBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // The current page and the server's per_page are passed along with the items.
                it.data.loadDataResult(mRecentVisitAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // A failed later page undoes the increment so the next load-more asks for it
                // again, e.g. a failed page 3 puts mPage back to 2 and the retry requests 3; a
                // failed first page leaves mPage at 1.
                if (mPage != 1) {
                    mPage--
                    mRecentVisitAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        rvRecentVisit.init(LinearLayoutManager(this), mRecentVisitAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getRecentVisit(mPage)
        }
        mRecentVisitAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getRecentVisit(mPage)
        }
        // Load-more starts by itself when the list is scrolled to its end.
        mRecentVisitAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
