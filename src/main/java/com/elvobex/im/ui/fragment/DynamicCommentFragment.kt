/*
 * Shows a paged list of comment notifications on dynamics, fetched through MessageViewModel and
 * shown by DynamicMsgCommentAdapter. initView sets up the list and its listeners, then requests
 * page 1. Every result arrives through the dynamicMsgCommentBeans observer, which stops the
 * refresh spinner and passes the data to loadDataResult with the current mPage. mPage is shared
 * state: refresh resets it to 1, load-more raises it before requesting, and a failed later page
 * lowers it back. Tapping an item opens DynamicDetailsActivity for that item's dynamic_id.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.DynamicDetailsActivity
import com.elvobex.im.ui.adapter.DynamicMsgCommentAdapter
import com.elvobex.im.viewmodel.MessageViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

// 动态评论
class DynamicCommentFragment : BaseFragment<MessageViewModel>() {

    companion object {
        fun newInstance(): DynamicCommentFragment {
            return DynamicCommentFragment()
        }
    }

    override fun layoutId() = R.layout.fragment_dynamic_comment

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        mPage = 1
        mViewModel.getDynamicMsgCommentList(mPage)
    }

    //动态通知消息回复列表适配器
    private val mDynamicMsgCommentAdapter: DynamicMsgCommentAdapter by lazy { DynamicMsgCommentAdapter() }
    /**
     * Page number of the most recent request, starting at 1.
     */
    var mPage = 1

    override fun lazyLoadData() {

    }

    override fun initListener() {
        super.initListener()
        mDynamicMsgCommentAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mDynamicMsgCommentAdapter.getItem(position)
            DynamicDetailsActivity.actionStart(mActivity, item.dynamic_id)
        }
    }

    override fun createObserver() {
        mViewModel.dynamicMsgCommentBeans.observe(this){
            parseState(it, { dynamicMsgCommentBean ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = false
                loadDataResult(
                    dynamicMsgCommentBean.data,
                    mDynamicMsgCommentAdapter,
                    mPage,
                    dynamicMsgCommentBean.per_page
                )
            },{ errorMsg ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = false
                // A failed later page rolls mPage back so the next load-more asks for that page
                // again. For example, load-more raises mPage from 2 to 3, the request fails, mPage
                // returns to 2, and the next scroll requests 3 again. A failed first page only
                // shows the toast.
                if (mPage != 1) {
                    mPage--
                    mDynamicMsgCommentAdapter.loadMoreModule.loadMoreFail()
                }
                toast(errorMsg)
            })
        }
    }


    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecycler() {
        val rvDynamicComment = view?.findViewById<RecyclerView>(R.id.rvDynamicComment)
        rvDynamicComment!!.init(LinearLayoutManager(mActivity), mDynamicMsgCommentAdapter)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener {
            // Pull-to-refresh restarts paging from the first page.
            mPage = 1
            mViewModel.getDynamicMsgCommentList(mPage)
        }
        mDynamicMsgCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request so the observer sees the page being loaded.
            mPage++
            mViewModel.getDynamicMsgCommentList(mPage)
        }
        mDynamicMsgCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
