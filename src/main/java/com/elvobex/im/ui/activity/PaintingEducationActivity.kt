/*
 * Shows a fixed-title, paged, pull-to-refresh list of education entries and opens
 * EducationDetailsActivity with a tapped entry's id. initView requests page 1. The refresh and
 * load-more listeners call getMiddleEducation with the shared mPage counter. The
 * middleEducationBeans observer stops the spinner and passes the data and mPage to loadDataResult;
 * on error it lowers mPage and shows the message.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.MiddleEducationBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.PaintingEducationAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_painting_education.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class PaintingEducationActivity : BaseActivity<EducationViewModel>() {

    /**
     * 伴生对象  静态方法 界面跳转
     * 执行入口
     */
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, PaintingEducationActivity::class.java))
        }
    }

    private val mPaintingEducationAdapter: PaintingEducationAdapter by lazy { PaintingEducationAdapter() }
    /**
     * Holds the page of the latest request: reset to 1 by a refresh, raised by load-more, and
     * lowered after a failed page.
     */
    private var mPage: Int = 1
    override fun layoutId(): Int = R.layout.activity_painting_education

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("书画教育")
        // 初始化 recyclerView
        initRecycler()
        //网络请求
        mPage = 1
        mViewModel.getMiddleEducation(mPage, 1)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        // The cast requires every adapter item to be MiddleEducationBean.Data, and only its id
        // goes to the detail screen.
        mPaintingEducationAdapter.setNbOnItemClickListener { _, _, position ->
            EducationDetailsActivity.actionStart(this,(mPaintingEducationAdapter.getItem(position) as MiddleEducationBean.Data).id)
        }
    }

    /**
     * 网络请求回调
     */
    override fun createObserver() {
        mViewModel.middleEducationBeans.observe(this, Observer {
            parseState(it,{
                swipeLayout.isRefreshing = false
                loadDataResult(it.data,mPaintingEducationAdapter,mPage,it.per_page)
            },{
                swipeLayout.isRefreshing = false
                // Page 1 is never lowered. Otherwise a failed page 4 sets mPage back to 3, and the
                // next load-more requests 4 again.
                if (mPage != 1){
                    mPage -- // 错误分页数 -- 重新回退覆盖 请求数据
                }
                toast(it)
            })
        })
    }


    private fun initRecycler() {
        rvAdultEducation.init(LinearLayoutManager(this), mPaintingEducationAdapter)
        /**
         * 下拉刷新
         */
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getMiddleEducation(mPage, 1)
        }

        /**
         * 上拉加载更多
         */
        //滑动到底部自动加载
        mPaintingEducationAdapter.loadMoreModule.setOnLoadMoreListener {
            // Raising the page before the request lets the observer see which page is loading.
            mPage++
            mViewModel.getMiddleEducation(mPage, 1)
        }
        //自动加载更多，设置为true
        mPaintingEducationAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
