/*
 * Shows a paged, pull-to-refresh list of followed users fetched through MineViewModel, and lets
 * the user unfollow someone or open their details. Page requests come from initView, the swipe
 * refresh and the adapter's load-more hook, and all of them share mPage. The myFollowBeans
 * observer passes each result to the adapter and steps mPage back when a later page fails.
 * Unfollowing stores the tapped row in mPosition before the request, so the followResult observer
 * knows which row to remove.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.adapter.MyFollowAdapter
import com.elvobex.im.viewmodel.MineViewModel

import kotlinx.android.synthetic.main.fragment_my_follow.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

/**
 * 描述　: 我的关注
 */
class MyFollowFragment : BaseFragment<MineViewModel>() {

    companion object{
        fun newInstance(): MyFollowFragment = MyFollowFragment()
    }

    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh and is incremented before
     * each load-more.
     */
    private var mPage = 1

    /**
     * Row whose unfollow request is in flight; it stays -1 until a confirmation is tapped and is
     * read by the followResult observer.
     */
    private var mPosition = -1

    private val mMyFollowAdapter: MyFollowAdapter by lazy { MyFollowAdapter() }

    override fun layoutId(): Int = R.layout.fragment_my_follow

    override fun lazyLoadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //初始化recyclerView
        initRecycler()
        //第一次请求，调用viewModel 请求数据
        mPage = 1
        mViewModel.getMyFollow(mPage)
    }

    override fun initListener() {
        super.initListener()
        //取消关注
        mMyFollowAdapter.setNbOnItemChildClickListener { _, view, i ->
            if(view.id == R.id.tvHuGuan){
                // The row index is recorded only in the positive action, so dismissing the dialog
                // leaves mPosition and the list untouched.
                showMessageDialog(message = "是否取消关注？",positiveButtonText = "取消", positiveAction = {
                    mPosition = i
                    val data = mMyFollowAdapter.getItem(i)
                    mViewModel.follow(data.be_user.id, "cancel")
                })
            }
        }
        //点击详情
        mMyFollowAdapter.setNbOnItemClickListener { _, _, i ->
            mMyFollowAdapter.getItem(i).run {
                PersonalDetailsActivity.actionStart(mActivity, be_user.id)
            }
        }
    }

    override fun createObserver() {
        mViewModel.myFollowBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mMyFollowAdapter, mPage, it.per_page)
            }, { message ->
                swipeLayout.isRefreshing = false
                // Undoes the load-more increment so a retry asks for the same page again; for
                // example, a failed page 3 leaves mPage at 2, and the next scroll requests 3
                // again.
                if (mPage != 1) {
                    mPage--
                    mMyFollowAdapter.loadMoreModule.loadMoreFail()
                }
                toast(message)
            })
        }
        mViewModel.followResult.observe(this) {
            parseState(it, {
                toast("取消成功")
                // Removes the row by the index saved at confirmation, so the list must not have
                // shifted between the request and its result.
                mMyFollowAdapter.removeAt(mPosition)
                // When the last followed user is removed, the layout_empty view is shown in place
                // of the list.
                if(mMyFollowAdapter.data.isEmpty()){
                    mMyFollowAdapter.setEmptyView(R.layout.layout_empty)
                }
            }, { message ->
                toast(message)
            })
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    //初始化recyclerView
    private fun initRecycler(){
        rvMyFollow.init(LinearLayoutManager(mActivity), mMyFollowAdapter)
        // Pull-to-refresh restarts paging from page 1, and the success observer clears the
        // spinner.
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getMyFollow(mPage)
        }
        mMyFollowAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getMyFollow(mPage)
        }
        // Load-more fires on its own when the list is scrolled to its end.
        mMyFollowAdapter.loadMoreModule.isAutoLoadMore = true
    }

}
