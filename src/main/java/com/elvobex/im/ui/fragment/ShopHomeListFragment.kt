/*
 * Shows one type of goods, taken from the fragment arguments, as a paged two-column staggered
 * grid, and opens a details screen when an item is tapped. initView reads the type, wires the list
 * and requests page 1. Pull-to-refresh resets mPage to 1, and load-more increments it; both call
 * getShopMainGoods with the shared mPage and mType. Every result reaches the observer registered
 * in createObserver. It stops the refresh spinner and passes the data, the current page and
 * per_page to loadDataResult. On failure it undoes a load-more increment.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.ShopDetailsActivity
import com.elvobex.im.ui.adapter.ShopHomeAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.fragment_shop_home_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 首页
 */
class ShopHomeListFragment : BaseFragment<ShopViewModel>() {

    companion object {

        private const val TYPE = "type"

        /**
         * The type is stored in the arguments Bundle rather than a field, so it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(type: Int): ShopHomeListFragment {
            val listFragment = ShopHomeListFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            listFragment.arguments = bundle
            return listFragment
        }
    }


    private var mType = 0
    private val mShopHomeAdapter by lazy { ShopHomeAdapter() }
    /**
     * This is a 1-based page number shared by the first load, refresh and load-more. The observer
     * reads it, so it must still be the page of the request whose result arrives.
     */
    private var mPage = 1

    override fun layoutId(): Int {
        return R.layout.fragment_shop_home_list
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Without arguments the type falls back to 0.
        mType = if (arguments == null) 0 else arguments!!.getInt(TYPE)

        initRecycler()

        mPage = 1
        mViewModel.getShopMainGoods(mPage, mType)
    }

    override fun createObserver() {

        mViewModel.shopHomeGoodsBeans.observe(this, Observer { state ->
            parseState(state, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mShopHomeAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // A failure on page 1 only stops the spinner and shows the message. A failed page
                // 3 load sets mPage back to 2, so the next load-more asks for page 3 again.
                if (mPage != 1) {
                    mPage--
                    mShopHomeAdapter.loadMoreModule.loadMoreFail()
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

    override fun initListener() {
        super.initListener()

        mShopHomeAdapter.setNbOnItemClickListener { _, _, i ->

            val convertBean = mShopHomeAdapter.getItem(i)

            // Only the tapped item's id is passed on; the details screen receives nothing else
            // from the list.
            ShopDetailsActivity.actionStart(mActivity, convertBean.id)
        }
    }

    private fun initRecycler() {
        rvShop.init(StaggeredGridLayoutManager(2, RecyclerView.VERTICAL), mShopHomeAdapter)

        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShopMainGoods(mPage, mType)
        }

        mShopHomeAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getShopMainGoods(mPage, mType)
        }
        mShopHomeAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * This is left empty because the first page is already requested in initView.
     */
    override fun lazyLoadData() {}
}
