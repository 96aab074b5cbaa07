/*
 * Shows a paged vertical list of public-benefit study projects and opens a project's details on
 * tap. initView requests page 1, and the swipe-refresh and load-more listeners request later pages
 * through getBenefitLearn. The benefitLearnBeans observer stops the refresh spinner and passes
 * each successful page to loadDataResult with mPage. On failure it shows the message and, for
 * pages after the first, steps mPage back and marks load-more as failed. mPage is set before every
 * request and read when its result arrives, so the two must stay in step.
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
import com.elvobex.im.data.BenefitLearnBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BenefitStudentMoreAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 公益助学列表
 */
class StudentMoreActivity : BaseActivity<PublicBenefitViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(
                Intent(context, StudentMoreActivity::class.java)
            )
        }
    }

    private val mBenefitStudentMoreAdapter: BenefitStudentMoreAdapter by lazy {
        BenefitStudentMoreAdapter()
    }

    private var mPage = 1
    override fun layoutId() = R.layout.activity_student_more

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益助学")
        initRecycler()
        // mPage is reset before the first request so the observer treats the result as the first
        // page.
        mPage = 1
        mViewModel.getBenefitLearn(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.benefitLearnBeans.observe(this) {
            parseState(it, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(
                    it.data, mBenefitStudentMoreAdapter, mPage, it.per_page
                )
            }, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // Only a load-more failure is rolled back. For example, if page 2 fails, mPage
                // returns to 1 and the next scroll asks for page 2 again. A failed first load or
                // refresh leaves mPage at 1.
                if (mPage != 1) {
                    mPage -= 1
                    mBenefitStudentMoreAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        mBenefitStudentMoreAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mBenefitStudentMoreAdapter.getItem(position) as BenefitLearnBean.Data
            // The item at the tapped position is cast to BenefitLearnBean.Data, and only its id is
            // passed to the details screen.
            BenefitProjectDetailsActivity.actionStart(this, data.id)
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvStudentMore).run {
            init(LinearLayoutManager(this@StudentMoreActivity), mBenefitStudentMoreAdapter)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            // Refresh restarts from page 1, so the next result is treated as a fresh first page.
            mPage = 1
            mViewModel.getBenefitLearn(mPage)
        }
        mBenefitStudentMoreAdapter.loadMoreModule.setOnLoadMoreListener {
            // mPage is incremented before the request so the observer reads the page being
            // fetched; the failure branch undoes this step.
            mPage += 1
            mViewModel.getBenefitLearn(mPage)
        }
        mBenefitStudentMoreAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
