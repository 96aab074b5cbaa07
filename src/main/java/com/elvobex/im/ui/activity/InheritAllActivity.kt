/*
 * Shows a paged list of entries fetched through the view model, with pull-to-refresh and automatic
 * load-more, and opens a tapped entry's url in CommonWebActivity. The page counter mPage is the
 * shared state. Refresh and initView set it to 1, and load-more increments it before requesting.
 * The observer then passes each result with that page and per_page to loadDataResult.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.InheritAllBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.InheritAllAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_inherit_all.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 公益传承列表页
 */
class InheritAllActivity : BaseActivity<PublicBenefitViewModel>() {

    private val mInheritAllAdapter by lazy { InheritAllAdapter() }
    /**
     * Page of the latest request; the observer reads it, so every request path must set it before
     * calling getInheritAll.
     */
    private var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益传承")
        initRecycler()
        mPage = 1
        mViewModel.getInheritAll(mPage)
    }

    override fun showLoading(message: String) {
        this.showLoadingDialog()
    }

    override fun dismissLoading() {
        this.dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.inheritAllBeans.observe(this) {
            parseState(it, {
                // Stopped on both outcomes so the refresh spinner never keeps running after a
                // response.
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mInheritAllAdapter, mPage, it.per_page)
            }, { error ->
                swipeLayout.isRefreshing = false
                // Only load-more failures roll back: load-more sets mPage to 3, the request fails,
                // mPage returns to 2, and the next load-more asks for page 3 again.
                if (mPage != 1) {
                    mPage-- //加载更多失败 页码回退
                    mInheritAllAdapter.loadMoreModule.loadMoreFail()
                }
                error.toast()
            })
        }
    }

    override fun initListener() {
        super.initListener()
        mInheritAllAdapter.setNbOnItemClickListener { _, _, position ->
            val mData = mInheritAllAdapter.getItem(position) as InheritAllBean.Data
            CommonWebActivity.actionStart(
                this@InheritAllActivity,
                mData.url
            )
        }
    }

    private fun initRecycler() {
        rvInherit.init(LinearLayoutManager(this), mInheritAllAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getInheritAll(mPage)
        }
        //设置加载更多监听
        mInheritAllAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the observer sees the page being loaded.
            mPage++
            mViewModel.getInheritAll(mPage)
        }
        mInheritAllAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun layoutId(): Int =
        R.layout.activity_inherit_all

    companion object {

        fun actionStart(context: Context) {
            context.startActivity(Intent(context, InheritAllActivity::class.java))
        }
    }
}
