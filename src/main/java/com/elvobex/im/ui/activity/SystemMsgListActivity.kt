/*
 * Shows a paged list of system messages. It requests page 1 on start and observes the view model's
 * result state, feeding each successful page to the adapter through loadDataResult.
 * Pull-to-refresh resets mPage to 1, and the adapter's load-more listener increments it before
 * requesting. The listeners and the observer share mPage, so each result is handled against the
 * page that was last requested.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.SystemMsgListAdapter
import com.elvobex.im.viewmodel.MessageViewModel

import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class SystemMsgListActivity : BaseActivity<MessageViewModel>() {
    private val mSystemMsgListAdapter by lazy { SystemMsgListAdapter() }
    /**
     * The current page, counted from 1; the value 1 means a fresh load rather than an appended
     * page.
     */
    var mPage: Int = 1

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, SystemMsgListActivity::class.java))
        }
    }

    override fun layoutId() = R.layout.activity_system_msg_list

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("系统消息")
        initRecycler()
        mPage = 1
        mViewModel.getSystemMessageList(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.systemMessageBeans.observe(this) { resultState ->
            parseState(resultState, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(it.data, mSystemMsgListAdapter, mPage, it.per_page)
            }, {
                // The refresh spinner is stopped on both success and failure, so it never stays
                // spinning. A failed first page keeps mPage at 1 rather than going to 0.
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // the failed page was not loaded, so step back to retry it next time
                if (mPage != 1) {
                    mPage--
                    mSystemMsgListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvSystemMsg).init(
            LinearLayoutManager(this),
            mSystemMsgListAdapter,
        )
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getSystemMessageList(mPage)
        }
        mSystemMsgListAdapter.loadMoreModule.setOnLoadMoreListener {
            // For example, once page 2 has loaded, scrolling down requests page 3. If that fails,
            // the observer steps mPage back to 2.
            mPage++
            mViewModel.getSystemMessageList(mPage)
        }
        // Lets the adapter fire the load-more listener by itself when the list nears its end.
        mSystemMsgListAdapter.loadMoreModule.isAutoLoadMore = true
    }

}
