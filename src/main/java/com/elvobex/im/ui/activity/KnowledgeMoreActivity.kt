/*
 * Shows a paged list of question banks and routes a tapped bank either to its test papers or to a
 * purchase page. Pages of 4 are requested from EducationViewModel on resume, on pull-to-refresh
 * (both reset to page 1) and on load-more (next page). The observer passes each result to the
 * adapter, or rolls the page back on a failed load-more. The shared mPage must therefore be
 * updated before each request, because the observer reads it when the result arrives.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.KnowledgeMainBean
import com.elvobex.im.data.KnowledgeMoreBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.KnowledgeMoreAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_knowledge_more.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

/**
 *  描述：更多精选题库
 */
class KnowledgeMoreActivity : BaseActivity<EducationViewModel>() {

    private val mKnowledgeMoreAdapter by lazy { KnowledgeMoreAdapter() }
    /**
     * 1-based page number of the most recent request; the observer reads it to place results and
     * to undo a failed load-more.
     */
    private var mPage = 1

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, KnowledgeMoreActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_knowledge_more
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("精选题库")
        //初始化题库列表
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground discards paging and reloads from page 1.
        mPage = 1
        mViewModel.getKnowledgeMore(mPage, 4)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.knowledgeMoreBeans.observe(this) { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                // Hands the current page and the server's per_page to loadDataResult, which fills
                // the adapter.
                it.data.loadDataResult(mKnowledgeMoreAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Only a failed load-more is undone: if page 3 fails, mPage drops back to 2, so
                // the next load-more asks for page 3 again. A failed page-1 load leaves mPage at
                // 1.
                if (mPage != 1) {
                    mPage--
                    mKnowledgeMoreAdapter.loadMoreModule.loadMoreFail()
                }
                it.toast()
            })
        }
    }

    override fun initListener() {
        super.initListener()

        mKnowledgeMoreAdapter.setNbOnItemClickListener { _, view, position ->
            val item = mKnowledgeMoreAdapter.getItem(position) as KnowledgeMoreBean.Data

            // Copies each entry's id, shichang, title, total_num and total_score into the type
            // TestPaperActivity takes. A null or empty item.data still opens the screen, with an
            // empty list.
            val knowledgeList = java.util.ArrayList<KnowledgeMainBean.Data.DataX>()
            item.data?.let {
                if (it.isNotEmpty()) {
                    for (dataX in it) {
                        knowledgeList.add(
                            KnowledgeMainBean.Data.DataX(
                                dataX.id,
                                dataX.shichang,
                                dataX.title,
                                dataX.total_num,
                                dataX.total_score
                            )
                        )
                    }
                }
            }

            // is_free == 1 or is_buy == 1 opens the papers directly; any other combination shows
            // the purchase prompt.
            if (item.is_free == 1) {
                TestPaperActivity.actionStart(
                    this@KnowledgeMoreActivity,
                    item.name,
                    knowledgeList
                )
            } else {
                if (item.is_buy == 1) {
                    TestPaperActivity.actionStart(
                        this@KnowledgeMoreActivity,
                        item.name,
                        knowledgeList
                    )
                } else {
                    showMessageDialog(
                        message = "该试卷为收费试卷，是否去购买?",
                        negativeButtonText = "取消",
                        positiveAction = {
                            CacheUtils.getUserInfo()?.run {
                                val builder: Uri.Builder =
                                    Uri.parse("${AppConfig.BASE_URL}/h5.edu_pay/index").buildUpon()
                                // Uri.Builder encodes each value. The resulting query carries
                                // token, device_type, scene 8 and the bank's id as course_id, in
                                // that order.
                                builder.appendQueryParameter("token", token)

                                builder.appendQueryParameter("device_type", "android")
                                builder.appendQueryParameter("scene", "8")
                                builder.appendQueryParameter("course_id", item.id.toString())
                                PayPageActivity.actionStart(
                                    this@KnowledgeMoreActivity,
                                    builder.toString()
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    private fun initRecycler() {
        rvKnowledgeMore.init(LinearLayoutManager(this), mKnowledgeMoreAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getKnowledgeMore(mPage, 4)
        }
        // 上拉加载更多
        mKnowledgeMoreAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the observer already sees the page it is
            // receiving.
            mPage++
            mViewModel.getKnowledgeMore(mPage, 4)
        }
        // Load-more fires on its own when the list is scrolled to its end.
        mKnowledgeMoreAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
