/*
 * Shows a paged, pull-to-refresh list for one recommended category passed in through the intent,
 * and opens a tapped item's link_url in CommonWebActivity. actionStart stores the category under a
 * private key, and initView reads it back and requests page 1. The refresh listener and the
 * load-more listener both call the same view-model request and share the mPage counter. Results
 * come back through the pLEMoreBeans observer, which stops the refresh spinner and passes the data
 * and mPage to loadDataResult; on error it steps mPage back and shows the message.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.PLEBean
import com.elvobex.im.data.PLEMoreBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.PLEMoreAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_p_l_e_more.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class PLEMoreActivity : BaseActivity<EducationViewModel>(){

    /**
     * 伴生对象  静态参数以及静态方法 界面跳转
     * 执行入口key
     * const 关键字声明一个常量， 必须为 val
     */
    companion object {
        private const val PLE_RECOMMEND = "ple_recommend"

        /**
         * The item goes in as a Parcelable extra, because initView reads it with
         * getParcelableExtra under the same key.
         */
        fun actionStart(context: Context,item : PLEBean.Tuijian) {
            context.startActivity(Intent(context, PLEMoreActivity::class.java).apply {
                putExtra(PLE_RECOMMEND,item)
            })
        }
    }

    /**
     * This is assigned in initView before any request, so every later use of cid or name reads a
     * set value.
     */
    private lateinit var mPLETuijian : PLEBean.Tuijian
    private val mPLEMoreAdapter: PLEMoreAdapter by lazy { PLEMoreAdapter() }
    /**
     * Holds the page of the latest request: 1 at start and after a refresh, raised by load-more,
     * and lowered again after a failed page.
     */
    private var mPage: Int = 1

    override fun layoutId(): Int = R.layout.activity_p_l_e_more

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the extra is absent, so this screen must be started through
        // actionStart.
        mPLETuijian  = intent.getParcelableExtra(PLE_RECOMMEND)!!
        setTitle(mPLETuijian.name)
        // 初始化 recyclerView
        initRecycler()
        //网络请求
        mPage = 1
        mViewModel.getPufaList(mPage,mPLETuijian.cid,1)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        // Only the position is used, and the cast requires the adapter to hold PLEMoreBean.Data
        // items.
        mPLEMoreAdapter.setNbOnItemClickListener { _, _, position ->
            CommonWebActivity.actionStart(this,(mPLEMoreAdapter.getItem(position) as PLEMoreBean.Data).link_url)
        }
    }

    /**
     * 网络请求回调
     */
    override fun createObserver() {
        mViewModel.pLEMoreBeans.observe(this, Observer {
            parseState(it,{
                swipeLayout.isRefreshing = false
                loadDataResult(it.data,mPLEMoreAdapter,mPage,it.per_page)
            },{
                swipeLayout.isRefreshing = false
                // For example, if load-more raises mPage from 2 to 3 and that request fails, mPage
                // returns to 2, so the next load-more asks for page 3 again.
                if (mPage != 1){
                    mPage -- // 错误分页数 -- 重新回退覆盖 请求数据
                }
                toast(it)
            })
        })
    }

    private fun initRecycler(){
        rvPLEMore.init(LinearLayoutManager(this),mPLEMoreAdapter)
        /**
         * 下拉刷新
         */
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getPufaList(mPage,mPLETuijian.cid,1)
        }
        /**
         * 上拉加载
         */
        mPLEMoreAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, so the observer reads the number of the page
            // now being loaded.
            mPage++
            mViewModel.getPufaList(mPage,mPLETuijian.cid,1)
        }
        mPLEMoreAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
