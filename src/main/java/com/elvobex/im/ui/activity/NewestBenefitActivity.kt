/*
 * Shows a paged list from the view model's newest-benefit query, loading page 1 on open and on
 * pull-to-refresh and one more page on each load-more. mPage is the shared cursor: every request
 * reads it, and the observer hands it to loadDataResult with the result. A failed load-more rolls
 * the cursor back. Tapping an item opens DonationDetailsActivity with that item's id.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.NewestBenefitAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_newest_benefit.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class NewestBenefitActivity : BaseActivity<PublicBenefitViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, NewestBenefitActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId() = R.layout.activity_newest_benefit

    val mNewestBenefitAdapter by lazy { NewestBenefitAdapter() }

    /**
     * Page number of the latest request; 1 means a fresh load, and anything higher is an appended
     * page.
     */
    var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("最新捐款")
        initRecycler()
        mPage = 1
        mViewModel.getNewestBenefit(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        mNewestBenefitAdapter.setNbOnItemClickListener { _, _, position ->
            DonationDetailsActivity.actionStart(this,mNewestBenefitAdapter.getItem(position).id)
        }
    }

    override fun createObserver() {
        mViewModel.newestBenefitBeans.observe(this, Observer {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // Results from refresh and load-more both arrive here, so the current page and
                // per_page go along with the data.
                loadDataResult(it.data,mNewestBenefitAdapter,mPage,it.per_page)
            },{
                swipeLayout.isRefreshing = false
                // If loading page 3 fails, mPage drops back to 2, so the next load-more asks for
                // page 3 again; a failed first page needs no rollback.
                if (mPage != 1) {
                    mPage-=1
                    mNewestBenefitAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })

    }

    private fun initRecycler() {
        rvNewest.init(LinearLayoutManager(this),mNewestBenefitAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getNewestBenefit(mPage)
        }
        mNewestBenefitAdapter.loadMoreModule.setOnLoadMoreListener{
            // The page goes up before the request is made; the error branch in createObserver
            // undoes this if the request fails.
            mPage += 1
            mViewModel.getNewestBenefit(mPage)
        }
        mNewestBenefitAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
