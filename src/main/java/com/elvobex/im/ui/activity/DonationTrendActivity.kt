/*
 * Shows the latest donation activity as a paged list with pull-to-refresh, automatic load-more and
 * rows that open a web page when tapped. initView sets up the list and asks PublicBenefitViewModel
 * for page 1. createObserver handles each result on donationTrendAllBeans. mPage is state shared
 * by the listeners and the observer: refresh sets it to 1, load-more raises it before requesting,
 * and a failed later page lowers it so the next load-more asks for the same page again.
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
import com.elvobex.im.ui.adapter.DonationTrendAllAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_donation_trend.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class DonationTrendActivity : BaseActivity<PublicBenefitViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, DonationTrendActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val mDonationTrendAllAdapter: DonationTrendAllAdapter by lazy { DonationTrendAllAdapter() }

    private var mPage = 1

    override fun layoutId()  = R.layout.activity_donation_trend

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("最新捐款动向")
        initRecycler()
        mPage = 1
        mViewModel.getDonationTrendAll(mPage)
    }

    override fun initListener() {
        super.initListener()
        // The row is looked up by its adapter position when tapped, and its url is opened in
        // CommonWebActivity.
        mDonationTrendAllAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mDonationTrendAllAdapter.getItem(position)
            CommonWebActivity.actionStart(this,item.url)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.donationTrendAllBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // loadDataResult receives the current mPage and the response's per_page, so the
                // page counter must match the request this result answers.
                loadDataResult(it.data,mDonationTrendAllAdapter,mPage,it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // On a failed page 1, mPage stays 1 and only the toast shows; on a failed page 2,
                // it returns to 1 and the load-more footer is marked failed.
                if (mPage != 1) {
                    mPage--
                    mDonationTrendAllAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        rvDonationTrend.init(LinearLayoutManager(this),mDonationTrendAllAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getDonationTrendAll(mPage)
        }
        mDonationTrendAllAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getDonationTrendAll(mPage)
        }
        mDonationTrendAllAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
