/*
 * Shows a paged list of favour messages for dynamics in a recycler view. Page requests go through
 * MessageViewModel, and results come back through its dynamicMsgFavourBeans live data, which the
 * observer sends to the adapter. Pull-to-refresh resets the page to 1, load-more increments it,
 * and a failed later page is rolled back. Tapping a row opens the details screen for that row's
 * dynamic_id.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.DynamicMsgFavourBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.DynamicDetailsActivity
import com.elvobex.im.ui.adapter.DynamicMsgFavourAdapter
import com.elvobex.im.viewmodel.MessageViewModel
import kotlinx.android.synthetic.main.fragment_dynamic_favour.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class DynamicFavourFragment : BaseFragment<MessageViewModel>() {

    companion object {
        fun newInstance() = DynamicFavourFragment()
    }

    val mDynamicMsgFavourAdapter by lazy { DynamicMsgFavourAdapter() }

    /**
     * Current page, shared by refresh, load-more and the observer. For example, if page 3 fails,
     * this drops back to 2, so the next load-more asks for page 3 again.
     */
    var mPage = 1

    override fun layoutId()= R.layout.fragment_dynamic_favour

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()

        mPage = 1
        // The first page's result arrives through the observer set up in createObserver.
        getMViewModel().getDynamicMsgFavourList(mPage)

    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        mDynamicMsgFavourAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mDynamicMsgFavourAdapter.getItem(position) as DynamicMsgFavourBean.Data
            DynamicDetailsActivity.actionStart(mActivity,item.dynamic_id)
        }
    }

    override fun createObserver() {
        getMViewModel().dynamicMsgFavourBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The refresh spinner is stopped on both success and error.
                swipeLayout.isRefreshing = false
                // Hands the page list, the current page and the response's per_page to the adapter
                // helper.
                it.data.loadDataResult(
                    mDynamicMsgFavourAdapter, mPage,
                    it.per_page
                )
            }, {
                swipeLayout.isRefreshing = false
                // A page-1 failure only toasts; only load-more failures undo the increment and
                // mark load-more as failed.
                if (mPage != 1) {
                    mPage--
                    mDynamicMsgFavourAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun initRecycler() {
        rvDynamicFavour.init(LinearLayoutManager(mActivity), mDynamicMsgFavourAdapter)
        swipeLayout.setOnRefreshListener {
            // Resetting to 1 makes the refreshed response count as the first page.
            mPage = 1
            getMViewModel().getDynamicMsgFavourList(mPage)
        }
        //设置上拉加载更多
        mDynamicMsgFavourAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            getMViewModel().getDynamicMsgFavourList(mPage)
        }
        mDynamicMsgFavourAdapter.loadMoreModule.isAutoLoadMore = true//设置自动加载更多为true
    }
}
