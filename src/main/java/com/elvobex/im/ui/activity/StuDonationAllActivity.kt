/*
 * Shows a paged, pull-to-refresh list of school donations. The first load and a pull-to-refresh
 * both reset mPage to 1 before calling the view model. The adapter's load-more hook increments
 * mPage and then requests that page. One observer handles every response: it stops the refresh
 * spinner and passes the data and the response's per_page to loadDataResult. On an error it undoes
 * the page increment and marks load-more as failed. Tapping a row opens the details screen for
 * that row's id.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.StuDonationAllBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.StuDonationAllAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_stu_donation_all.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class StuDonationAllActivity : BaseActivity<PublicBenefitViewModel>() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, StuDonationAllActivity::class.java))
        }
    }

    private val mStuDonationAllAdapter: StuDonationAllAdapter by lazy { StuDonationAllAdapter() }
    /**
     * This is the page most recently requested; it is 1-based.
     */
    private var mPage = 1

    override fun layoutId(): Int {
        return R.layout.activity_stu_donation_all
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("学校捐款")
        initRecycler()
        mPage = 1
        mViewModel.getStuDonationAll(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.stuDonationAllBeans.observe(this, Observer { state ->
            parseState(state, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mStuDonationAllAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // If page 3 fails, mPage goes back to 2, so the next load-more asks for page 3
                // again. A failure on page 1 leaves mPage at 1.
                if (mPage != 1) {
                    mPage--
                    mStuDonationAllAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        mStuDonationAllAdapter.setNbOnItemClickListener { adapter, view, i ->
            var bean = mStuDonationAllAdapter.getItem(i) as StuDonationAllBean.Data
            StuDonationDetailsActivity.actionStart(this, bean.id)
        }
    }

    private fun initRecycler() {
        rvStuDonation.init(LinearLayoutManager(this), mStuDonationAllAdapter)
        swipeLayout.setOnRefreshListener {
            // Refreshing starts the list over from the first page.
            mPage = 1
            mViewModel.getStuDonationAll(mPage)
        }

        mStuDonationAllAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is increased before the request, and the error branch in createObserver
            // rolls it back.
            mPage++
            mViewModel.getStuDonationAll(mPage)
        }
        mStuDonationAllAdapter.loadMoreModule.isAutoLoadMore = true
    }

}
