/*
 * Shows the user's collected fonts in a three-column paged grid and opens a font list when an item
 * is tapped. initView builds the empty-state view, sets up the grid and requests page 1.
 * Pull-to-refresh resets mPage to 1, and automatic load-more increments it; both then call
 * getMyCollectFont. Every response arrives through the shared myCollectFontBeans LiveData, so
 * mPage is the only link between a request and the result the observer handles.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.MyCollectFontBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyFontCollectAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import kotlinx.android.synthetic.main.activity_my_font_collect.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

/**
 * 我的收藏
 */
class MyFontCollectActivity : BaseActivity<EducationViewModel>() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MyFontCollectActivity::class.java))
        }
    }

    //空视图
    private var mCollectView: View? = null

    //适配器
    private val mMyFontCollectAdapter: MyFontCollectAdapter by lazy { MyFontCollectAdapter() }

    //页数
    private var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的收藏")
        // Inflated without a parent. It gets the collection-specific icon and text, and is then
        // handed to loadDataResult with every successful page.
        mCollectView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
        mCollectView?.findViewById<ImageView>(R.id.ivEmpty)?.showNormalImage(R.drawable.ic_collect_empty)
        mCollectView?.findViewById<TextView>(R.id.tvEmpty)?.text = "暂无收藏"
        initRecycler()
        // The observer reads mPage when a result arrives, so it must equal the page that was just
        // requested.
        mPage = 1
        mViewModel.getMyCollectFont(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int {
        return R.layout.activity_my_font_collect
    }

    override fun initListener() {
        super.initListener()
        mMyFontCollectAdapter.setNbOnItemClickListener { _, _, position ->
            val myCollectFontBean = mMyFontCollectAdapter.getItem(position) as MyCollectFontBean.Data
            // Passes the tapped item's name with 0 as the third argument; the hot-character screen
            // passes 1 here.
            CalligraphyFontListActivity.actionStart(this@MyFontCollectActivity,myCollectFontBean.name,0)
        }
    }

    private fun initRecycler() {
        rvMyCollect.init(GridLayoutManager(this, 3), mMyFontCollectAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getMyCollectFont(mPage)
        }
        mMyFontCollectAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request. If the request fails, the error branch takes it
            // back, so a failed page 3 leaves mPage at 2 and the next load-more asks for page 3
            // again.
            mPage++
            mViewModel.getMyCollectFont(mPage)
        }

        mMyFontCollectAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun createObserver() {
        mViewModel.myCollectFontBeans.observe(this, Observer {
            parseState(
                it,
                {
                    swipeLayout.isRefreshing = false
                    // it.per_page comes from the response, so the page size is not fixed on the
                    // client.
                    loadDataResult(it.data, mMyFontCollectAdapter, mPage, it.per_page, mCollectView)
                },
                {
                    swipeLayout.isRefreshing = false
                    //设置页数自减
                    if (mPage != 1) {
                        mPage--
                        mMyFontCollectAdapter.loadMoreModule.loadMoreFail()
                    }
                    toast(it)
                })
        })
    }
}
