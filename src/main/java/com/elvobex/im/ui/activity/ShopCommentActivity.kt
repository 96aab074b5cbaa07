/*
 * Shows a paged list of comments for one goods item whose id arrives as an intent extra. Every
 * request sends the page, a type code and that id, and the type code follows the radio button
 * checked in rgType, starting at 0. The first page is requested once in initView and again on
 * pull-to-refresh or a type change, while load-more advances mPage. Responses reach the
 * shopCommentListBeans observer, which stops the refresh spinner and either passes the page on or
 * rolls mPage back.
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
import com.elvobex.im.ui.adapter.ShopCommentListAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_shop_comment.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

/**
 *　  商品 评论
 */
class ShopCommentActivity : BaseActivity<ShopViewModel>() {

    companion object {
        private const val ID = "id"
        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, ShopCommentActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    private var mId = 0
    private var mType = 0
    private val mShopCommentListAdapter: ShopCommentListAdapter by lazy { ShopCommentListAdapter() }
    private var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        // Without the extra the id falls back to 0, and that 0 is still sent with every request.
        mId = intent.getIntExtra(ID, 0)

        setTitle("商品评论")

        initRecycler()
        mPage = 1
        // The first page loads once at creation, not on each resume, so coming back to this screen
        // keeps the list as it was.
        mViewModel.getShopCommentList(mPage, mType, mId)

    }

    override fun layoutId() = R.layout.activity_shop_comment

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {

        mViewModel.shopCommentListBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mShopCommentListAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // A failed load-more steps the page back and tells the adapter, so a retry asks
                // for the same page; a failed first page leaves mPage at 1.
                if (mPage != 1){
                    mPage--
                    mShopCommentListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })

    }

    override fun initListener() {
        super.initListener()

        rgType.setOnCheckedChangeListener { _, checkId ->
            mPage = 1
            // Each button maps to a type code from 0 to 4; an unlisted id leaves mType unchanged,
            // yet the list is still reloaded from page 1.
            when (checkId) {
                R.id.rbAll -> mType = 0
                R.id.rbNew -> mType = 1
                R.id.rbPraise -> mType = 2
                R.id.rbMedium -> mType = 3
                R.id.rbNegative -> mType = 4
            }
            mViewModel.getShopCommentList(mPage, mType, mId)
        }

    }

    private fun initRecycler() {
        rvComment.init(LinearLayoutManager(this), mShopCommentListAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            // Refresh keeps the current type, so it reloads page 1 of the filter already chosen.
            mViewModel.getShopCommentList(mPage, mType, mId)
        }
        mShopCommentListAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getShopCommentList(mPage, mType, mId)
        }
        mShopCommentListAdapter.loadMoreModule.isAutoLoadMore = true
    }


}
