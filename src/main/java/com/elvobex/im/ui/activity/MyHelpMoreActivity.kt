/*
 * Shows a paged list of the user's donation records, which the view model loads and a RecyclerView
 * displays with pull-to-refresh and automatic load-more. initView and the refresh listener set
 * mPage to 1 and request page 1, while load-more raises mPage before requesting. The observer
 * handles every result. On success it passes the data, the current page and per_page to
 * loadDataResult. On failure it rolls the page back and reports the error. Tapping a record opens
 * that project's detail screen by its id.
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
import com.elvobex.im.ui.adapter.MyDonationRecordAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

//我帮助的项目列表
class MyHelpMoreActivity : BaseActivity<PublicBenefitViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MyHelpMoreActivity::class.java))
        }
    }
    private val mMyDonationRecordAdapter by lazy { MyDonationRecordAdapter() }
    /**
     * Refresh, load-more and the observer all share this counter, so it must always equal the page
     * that was last requested.
     */
    var mPage = 1

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我帮助的项目")
        initRecycler()
        mPage = 1
        mViewModel.getMyDonationList(mPage)
    }

    override fun initListener() {
        super.initListener()
        mMyDonationRecordAdapter.setNbOnItemClickListener{
            adapter, view, i ->
            val item = mMyDonationRecordAdapter.getItem(i)
            BenefitProjectDetailsActivity.actionStart(this@MyHelpMoreActivity,item.id)
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvMyHelpMore).init(
            LinearLayoutManager(this),
            mMyDonationRecordAdapter
        )

        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getMyDonationList(mPage)
        }

        mMyDonationRecordAdapter.loadMoreModule.setOnLoadMoreListener {
            // The counter is raised before the request so that the failure branch can step it
            // back.
            mPage++
            mViewModel.getMyDonationList(mPage)
        }
        mMyDonationRecordAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun createObserver() {
        mViewModel.myDonationListBeans.observe(this) {
            parseState(
                it,
                {
                    // The spinner is stopped on both the success path and the failure path.
                    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    loadDataResult(it.data, mMyDonationRecordAdapter, mPage, it.per_page)
                },
                {
                    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    //加载失败时回退页码
                    if (mPage!=1) {
                        mPage--
                        mMyDonationRecordAdapter.loadMoreModule.loadMoreFail()
                    }
                    toast(it)
                }
            )

        }
    }

    override fun layoutId() = R.layout.activity_my_help_more
}
