/*
 * Shows the user's commission summary and a paged list of commission records, with a button to
 * start a withdrawal. Each resume requests the summary and page 1 of the records. Pull-to-refresh
 * reloads page 1, and load-more raises mPage before asking for the next page. If that request
 * fails, the counter is lowered again. The withdraw button reads the withdrawable amount cached
 * from the last summary response.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyCommissionRecordAdapter
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_my_commission.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class MyCommissionActivity : BaseActivity<MineViewModel>() {
    private val mMyCommissionRecordAdapter by lazy { MyCommissionRecordAdapter() }
    private var mPage = 1

    //可提现金额
    private var mCommissionOk: Double = 0.0

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MyCommissionActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的佣金")
        initRecycler()
    }


    override fun initListener() {
        super.initListener()
        tvWithdrawal.setOnClickListener {
            // Zero or negative amounts only show a toast and never open the withdrawal screen.
            if (mCommissionOk <= 0) {
                toast("提现金额不足")
            } else {
                CommissionWithdrawalActivity.actionStart(this, mCommissionOk)
            }
        }
    }

    /**
     * Runs on every return to this screen, including coming back from the withdrawal screen, so
     * the totals and the list are reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        getMViewModel().getCommissionDetail()
        // The page is reset before the record request so the list restarts from its first page.
        mPage = 1
        getMViewModel().getCommissionRecord(mPage)
    }

    override fun createObserver() {
        getMViewModel().myCommissionDetailBeans.observe(this) { result ->
            parseState(result, {
                tvCommissionTotal.text = it.commission_total.toString()
                // Kept as the raw number here so the click handler can compare it and pass it on;
                // the TextView gets a formatted copy.
                mCommissionOk = it.commission_ok
                tvCommissionOk.text = "￥" + it.commission_ok.toString()
                tvCommissionHistory.text = "￥" + it.commission_history.toString()
                tvCommissionLock.text = "￥" + it.commission_lock.toString()
            })
        }
        getMViewModel().myCommissionRecordBeans.observe(this) { result ->
            parseState(result, {
                swipeLayout.isRefreshing = false
                mMyCommissionRecordAdapter.apply {
                    // mPage tells loadDataResult which page this data belongs to, and per_page
                    // comes from the response.
                    loadDataResult(it.data, this, mPage, it.per_page)
                }
            }, {
                swipeLayout.isRefreshing = false
                // Only load-more failures are rolled back: if page 3 fails, mPage goes back to 2,
                // so the next load-more asks for page 3 again, while a failed page 1 leaves mPage
                // at 1.
                if (mPage != 1) {
                    mPage--
                    mMyCommissionRecordAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        rlCommissionRecord.init(LinearLayoutManager(this), mMyCommissionRecordAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            getMViewModel().getCommissionRecord(mPage)
        }
        mMyCommissionRecordAdapter.apply {
            loadMoreModule.setOnLoadMoreListener {
                // The counter is raised before the request, and the failure callback in
                // createObserver undoes it.
                mPage++
                getMViewModel().getCommissionRecord(mPage)
            }
            loadMoreModule.isAutoLoadMore = true
        }
    }

    override fun layoutId() = R.layout.activity_my_commission
}
