/*
 * Lists hot characters in a three-column paged grid, and a tap opens a font list for the tapped
 * character. getHotFont is called with mPage on first load, on pull-to-refresh (reset to 1) and on
 * automatic load-more (incremented). The hotFontBeans observer gives successful pages to
 * loadDataResult. On failure it steps mPage back so the same page is requested again.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.HotFontBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyFontHotAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import kotlinx.android.synthetic.main.activity_my_font_hot_more.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 热门汉字
 */
class MyFontHotMoreActivity : BaseActivity<EducationViewModel>() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MyFontHotMoreActivity::class.java))
        }
    }

    //适配器
    private val mMyFontHotAdapter: MyFontHotAdapter by lazy { MyFontHotAdapter() }

    //页数
    private var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("热门汉字")
        initRecycler()
        mPage = 1
        mViewModel.getHotFont(mPage)
    }

    override fun layoutId(): Int {
        return R.layout.activity_my_font_hot_more
    }

    override fun initListener() {
        super.initListener()
        mMyFontHotAdapter.setNbOnItemClickListener { _, _, position ->
            val myCollectFontBean = mMyFontHotAdapter.getItem(position) as HotFontBean.Data
            // The tapped entry's name goes to the font list with 1 as the third argument, where
            // the collection screen passes 0.
            CalligraphyFontListActivity.actionStart(this@MyFontHotMoreActivity,myCollectFontBean.name,1)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.hotFontBeans.observe(this, Observer {
            parseState(it,{
                swipeLayout.isRefreshing = false
                // Unlike the collection screen, no empty-state view is passed here.
                loadDataResult(it.data,mMyFontHotAdapter,mPage,it.per_page)
            },{
                swipeLayout.isRefreshing = false
                //设置页数自减
                if (mPage != 1) {
                    mPage--
                    mMyFontHotAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
    }

    private fun initRecycler(){
        rvMyFontHot.init(GridLayoutManager(this,3),mMyFontHotAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getHotFont(mPage)
        }
        mMyFontHotAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the observer sees the requested page. For example,
            // loading page 4 that fails returns mPage to 3.
            mPage++
            mViewModel.getHotFont(mPage)
        }

        mMyFontHotAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
