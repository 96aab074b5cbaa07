/*
 * Shows the signed-in user's answer records as a paged list that can be pulled to refresh and
 * loads more pages as it scrolls. Page requests go to the view model with the current page number.
 * The result comes back through the myAnswerRecords observer, which stops the refresh spinner and
 * passes the page and its per_page size to loadDataResult. Tapping a record asks for its answer
 * details, and the second observer opens AnswerParseActivity when they arrive.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.MyAnswerRecordBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyAnswerRecordAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 *
 * 描述　:答题记录
 */
class AnswerRecordActivity : BaseActivity<EducationViewModel>() {


    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, AnswerRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val mMyAnswerRecordAdapter: MyAnswerRecordAdapter by lazy { MyAnswerRecordAdapter() }
    /**
     * Current 1-based page number. The first load and each refresh reset it to 1, and load-more
     * raises it. It is lowered again when a later page fails, so a retry asks for that same page.
     */
    private var mPage = 1

    override fun layoutId(): Int = R.layout.activity_answer_record

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("答题记录")
        initRecycler()
        //请求第一页数据
        mPage = 1
        mViewModel.getMyAnswerRecord(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.myAnswerRecords.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                //成功回调
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(data.data, mMyAnswerRecordAdapter, mPage, data.per_page)
            }, { errMsg ->
                //失败回调
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // For example, if load-more raised the page from 2 to 3 and that request fails,
                // the page drops back to 2 and load-more is marked failed. A failure on page 1
                // only clears the spinner and shows the message.
                if (mPage != 1) {
                    mPage--
                    mMyAnswerRecordAdapter.loadMoreModule.loadMoreFail()
                }
                toast(errMsg)
            })
        })

        mViewModel.answerDetailsBeans.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                //成功回调
                AnswerParseActivity.actionStart(this,data,0)
            }, { errMsg ->
                //失败回调
                toast(errMsg)
            })
        })
    }
    override fun initListener() {
        super.initListener()
        mMyAnswerRecordAdapter.setNbOnItemClickListener { adapter, view, i ->
            val data = mMyAnswerRecordAdapter.getItem(i) as MyAnswerRecordBean.Data
            // The click only starts the details request. Navigation happens in the
            // answerDetailsBeans observer.
            mViewModel.getAnswerDetails(data.id)
        }
    }
    private fun initRecycler() {
        //初始化recyclerView
        findViewById<RecyclerView>(R.id.rvAnswerRecord).init(LinearLayoutManager(this), mMyAnswerRecordAdapter)
        //初始化 SwipeRefreshLayout
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getMyAnswerRecord(mPage)
        }
        //初始化 配置加载
        mMyAnswerRecordAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getMyAnswerRecord(mPage)
        }
        mMyAnswerRecordAdapter.loadMoreModule.isAutoLoadMore = true
    }

}
