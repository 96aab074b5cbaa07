/*
 * Shows a paged, pull-to-refresh list of public-benefit exhibitions loaded through the view model,
 * and opens an entry's url in a web activity when it is tapped. Both initView and a swipe refresh
 * set mPage to 1 before they request data. The adapter's load-more listener raises mPage and then
 * asks for the next page. Results come back through the observed benefitExhibitionMoreBeans, and
 * the observer reads the shared mPage to decide how to handle them.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.BenefitExhibitionMoreBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BenefitExhibitionMoreAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_exhibition_more.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class ExhibitionMoreActivity : BaseActivity<PublicBenefitViewModel>() {
    private val mBenefitExhibitionMoreAdapter by lazy { BenefitExhibitionMoreAdapter() }
    /**
     * Page number, starting at 1. It goes up before each load-more request and down again if that
     * request fails, so a retry asks for the same page.
     */
    private var mPage: Int = 1

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ExhibitionMoreActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId() = R.layout.activity_exhibition_more

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益展览")

        initRecycler()

        mPage = 1
        mViewModel.getBenefitExhibitionMore(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        mBenefitExhibitionMoreAdapter.setNbOnItemClickListener { _, _, position ->
            val data = mBenefitExhibitionMoreAdapter.getItem(position) as BenefitExhibitionMoreBean.Data
            // Tapping an entry whose url is empty does nothing.
            if (data.url.isNotEmpty()) CommonWebActivity.actionStart(this, data.url)
        }
    }

    override fun createObserver() {
        mViewModel.benefitExhibitionMoreBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                it.data.loadDataResult(mBenefitExhibitionMoreAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Example: if page 3 fails, mPage goes back to 2 and load-more is marked failed.
                // If page 1 fails, only the refresh spinner stops and the message is shown.
                if (mPage != 1) {
                    mPage--
                    mBenefitExhibitionMoreAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
    }

    /**
     * 初始化列表相关
     */
    private fun initRecycler() {
        rvExhibitionMore.init(LinearLayoutManager(this), mBenefitExhibitionMoreAdapter)
        swipeLayout.setOnRefreshListener {
            // A refresh always starts again from the first page.
            mPage = 1
            mViewModel.getBenefitExhibitionMore(mPage)
        }
        mBenefitExhibitionMoreAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getBenefitExhibitionMore(mPage)
        }
        mBenefitExhibitionMoreAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
