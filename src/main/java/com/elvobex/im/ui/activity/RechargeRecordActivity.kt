/*
 * Shows a paged list of recharge records. The first load in initView, pull-to-refresh and
 * load-more all set mPage and then ask the view model for that page. Replies arrive only through
 * the observer in createObserver. It stops the refresh spinner and passes the records, mPage and
 * per_page to loadDataResult, or shows the error message.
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
import com.elvobex.im.ui.adapter.RechargeRecordAdapter
import com.elvobex.im.viewmodel.MineViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

/**
 * 充值记录
 */
class RechargeRecordActivity : BaseActivity<MineViewModel>() {

    private val rechargeRecordAdapter by lazy { RechargeRecordAdapter() }

    /**
     * Holds the page last requested. Each path sets it before calling getRechargeRecord, and the
     * observer reads it, so it must match the pending request.
     */
    var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("充值记录")
        initRecycler()
        mPage = 1
        getMViewModel().getRechargeRecord(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        getMViewModel().rechargeRecordBeans.observe(this) {
            parseState(it, { rechargeRecord ->
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(rechargeRecord.data, rechargeRecordAdapter, mPage,rechargeRecord.per_page)
            }, { msg ->
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // A failed page beyond 1 is rolled back, so the next load-more asks for it again.
                // For example, if page 3 fails, mPage returns to 2 and the next scroll requests 3.
                if (mPage != 1) {
                    mPage--
                    rechargeRecordAdapter.loadMoreModule.loadMoreFail()
                }
                toast(msg)
            })
        }
    }


    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.tvRechargeRecord).init(
            LinearLayoutManager(this),
            rechargeRecordAdapter
        )
        // Refreshing resets to page 1, so the reply is treated as a fresh first page.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            getMViewModel().getRechargeRecord(mPage)
        }

        //加载更多
        rechargeRecordAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            getMViewModel().getRechargeRecord(mPage)
        }
        rechargeRecordAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun layoutId(): Int {
        return R.layout.activity_recharge_record
    }


    companion object {

        /**
         * Adds no extras; initView loads page 1 itself.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, RechargeRecordActivity::class.java)
            context.startActivity(intent)
        }

    }
}
