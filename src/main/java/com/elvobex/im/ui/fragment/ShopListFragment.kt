/*
 * Shows one user's goods, taken from the user id in the arguments, as a paged vertical list. It
 * follows the same paging pattern: mPage is shared by refresh, load-more and the observer, which
 * stops the spinner and hands each page to loadDataResult. A failed load-more rolls back the page.
 * Tapping an item builds a URL from its link_url plus the cached user's token and opens
 * ShopActivity with it. Unlike the first load, refresh and load-more run even when there are no
 * arguments.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.ShopActivity
import com.elvobex.im.ui.adapter.ShopListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.CSCalligraphyViewModel
import kotlinx.android.synthetic.main.fragment_shop_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class ShopListFragment : BaseFragment<CSCalligraphyViewModel>() {

    companion object {
        private const val USER_ID="user_id"
        fun newInstance(userId:Int): ShopListFragment {
            val shopListFragment=ShopListFragment()
            val bundle= Bundle()
            bundle.putInt(USER_ID,userId)
            shopListFragment.arguments=bundle
            return shopListFragment
        }
    }

    /**
     * This stays 0 when the fragment has no arguments.
     */
    private var mUserId=0
    private var mPage = 1
    private val mShopListAdapter by lazy { ShopListAdapter() }

    override fun layoutId(): Int = R.layout.fragment_shop_list

    override fun initView(view: View, savedInstanceState: Bundle?) {

        initRecycler()

        // The first request is made only when arguments exist. Without them the list stays empty
        // until a pull-to-refresh, which then queries user id 0.
        arguments?.let {
            mUserId=it.getInt(USER_ID,0)
            mPage = 1
            mViewModel.getUserGoodsList(mPage, mUserId)
        }

    }

    override fun createObserver() {

        mViewModel.shopListBeans.observe(this, Observer { state ->
            parseState(state, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mShopListAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // When a failure happens after load-more moved mPage from 2 to 3, mPage is set
                // back to 2. loadMoreFail then lets the user retry page 3.
                if (mPage != 1) {
                    mPage--
                    mShopListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
    }


    override fun lazyLoadData() {

    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }


    override fun initListener() {
        super.initListener()

        mShopListAdapter.setNbOnItemClickListener { _, _, i ->
            val convertBean = mShopListAdapter.getItem(i)
            // If getUserInfo returns null, the tap does nothing.
            CacheUtils.getUserInfo()?.run {
                // The token is appended with "&", so link_url is assumed to already contain a
                // query string. For example, "…?id=5" becomes "…?id=5&token=<token>".
                val url=convertBean.link_url+"&token="+this.token
                ShopActivity.actionStart(
                    mActivity,
                    url,
                    1
                )
            }
        }
    }

    private fun initRecycler() {

        //设置布局管理器
        rvShop.init(LinearLayoutManager(mActivity), mShopListAdapter)

        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getUserGoodsList(mPage, mUserId)
        }

        //设置自动加载
        mShopListAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is incremented before the request. The failure branch in createObserver
            // undoes this so the page is not skipped.
            mPage++
            mViewModel.getUserGoodsList(mPage, mUserId)
        }
        mShopListAdapter.loadMoreModule.isAutoLoadMore = true
    }

}
