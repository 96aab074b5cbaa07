/*
 * Shows the user's collected goods as a paged list backed by ShopViewModel. Page 1 is requested on
 * every resume and on pull-to-refresh, and reaching the list end bumps mPage and requests the next
 * page. Each response reaches the shopMyCollectBeans observer, which stops the refresh spinner and
 * passes the page to loadDataResult, or on failure steps mPage back. Tapping a row opens
 * ShopDetailsActivity with that item's id.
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
import com.elvobex.im.ui.adapter.ShopCollectAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_shop_collect.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 *　  商品 收藏
 */
class ShopCollectActivity : BaseActivity<ShopViewModel>() {

    private val mShopCollectAdapter: ShopCollectAdapter by lazy { ShopCollectAdapter() }
    /**
     * Page number of the latest request, shared by the refresh, load-more and observer code so the
     * observer can tell a first page from a later one.
     */
    private var mPage = 1

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ShopCollectActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的收藏")
        initRecycler()
    }

    override fun layoutId() = R.layout.activity_shop_collect

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initView reloads page 1 each time the screen comes back,
        // such as after leaving the detail screen.
        mPage = 1
        mViewModel.getShopMyCollect(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {

        mViewModel.shopMyCollectBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mShopCollectAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Only load-more raises mPage, so only then is it stepped back: a failed request
                // for page 3 returns mPage to 2, and the next load-more asks for page 3 again.
                if (mPage != 1){
                    mPage--
                    mShopCollectAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })

    }

    private fun initRecycler() {
        rvShopCollect.init(LinearLayoutManager(this), mShopCollectAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShopMyCollect(mPage)
        }
        mShopCollectAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getShopMyCollect(mPage)
        }
        // Load-more fires by itself as the list nears its end.
        mShopCollectAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun initListener() {
        super.initListener()

        mShopCollectAdapter.setNbOnItemClickListener { _, _, position ->
            val data = mShopCollectAdapter.getItem(position)
            ShopDetailsActivity.actionStart(this,data.id)
        }

    }

}
