/*
 * Shows the current user's own posts in a paged, pull-to-refresh list and lets them like, open or
 * delete entries. Each list request sends mPage and the cached user id to MineViewModel, and the
 * list observer rebuilds mDatas from the adapter so that tapped positions index into it. Click
 * handlers store the tapped row in mPosition, and the intended like state in mLikeState, before
 * calling the view model. The like and delete observers later read those fields to update that
 * row, so each result is applied to whichever row was tapped last.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.SingleDynamicListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.SingleDynamicListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_my_dynamic_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class MyDynamicListActivity : BaseActivity<MineViewModel>() {

    /**
     * One-based page number: refresh resets it to 1, load-more increments it, and a failed load
     * steps it back.
     */
    private var mPage = 1
    /**
     * Index of the row last tapped or long-pressed; it is -1 until a row is touched.
     */
    private var mPosition = -1
    /**
     * Like state written to the row once giveLike succeeds: 0 after a cancel request, 1 after an
     * insert request.
     */
    private var mLikeState = -1
    /**
     * Mirror of the adapter's rows, replaced after every successful list load.
     */
    private val mDatas: MutableList<SingleDynamicListBean.Data> = mutableListOf()
    private val mDynamicAdapter: SingleDynamicListAdapter by lazy {
        SingleDynamicListAdapter()
    }
    /**
     * Resolved once on first use, so later changes to the cached user info do not reach list
     * requests.
     */
    private val mUserId by lazy { CacheUtils.getUserInfo()?.user_id }

    override fun layoutId(): Int = R.layout.activity_my_dynamic_list

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的动态")
        initRecycler()
        mPage = 1
        mViewModel.getSingleDynamicList(mPage, mUserId)
    }

    companion object {
        fun actionStart(context: Context) {
            val starter = Intent(context, MyDynamicListActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initListener() {
        super.initListener()

        mDynamicAdapter.setNbOnItemChildClickListener { _, view, position ->
            val postData = mDatas[position]
            mPosition = position
            when (view.id) {
                R.id.tvMore -> {
                    // Any nonzero is_like counts as liked and sends "cancel"; zero sends "insert".
                    // For example, is_like 1 sets mLikeState to 0 and sends "cancel".
                    if (postData.is_like != 0) {
                        mLikeState = 0
                        mViewModel.giveLike(postData.id, 1, "cancel")
                    } else {
                        mLikeState = 1
                        mViewModel.giveLike(postData.id, 1, "insert")
                    }
                }
                R.id.ivCoverImage -> {
                    VideoPlayingActivity.actionStart(this, postData.image)
                }
                R.id.llLinkContent -> {
                    // Taps on the link area do nothing when link_url is empty.
                    if (postData.link_url.isNotEmpty())
                        CommonWebActivity.actionStart(this, postData.link_url)
                }
            }
        }
        mDynamicAdapter.setNbOnItemClickListener { adapter, _, position ->
            val entity = adapter.getItem(position) as SingleDynamicListBean.Data
            DynamicDetailsActivity.actionStart(this, entity.id)
        }

        // Only the author of a post may delete it
        mDynamicAdapter.setOnItemLongClickListener { _, _, position ->
            val entity = mDynamicAdapter.getItem(position)
            mPosition = position
            val userInfo = CacheUtils.getUserInfo()
            userInfo?.let {
                if (it.user_id == entity.user_id) {
                    // The dialog appears only when cached user info exists and its user_id matches
                    // the post's. In every case the long press is consumed by returning true.
                    this.showMessageDialog(message = "确定删除这条记录？", negativeButtonText = "取消", positiveAction = {
                        mViewModel.deleteDynamic(entity.id)
                    })
                }
            }
            true
        }

    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.singleDynamicListBeans.observe(this) { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                // The current page and per_page are passed along with the returned rows for the
                // adapter update.
                loadDataResult(it.data, mDynamicAdapter, mPage, it.per_page)
                // Copying the rows after the adapter update keeps mDatas in the same length and
                // order as the adapter. The like and delete observers rely on this when they index
                // by mPosition.
                if (mDatas.isNotEmpty()) mDatas.clear()
                if (mDynamicAdapter.data.isNotEmpty()) mDatas.addAll(mDynamicAdapter.data)
            }, {
                swipeLayout.isRefreshing = false
                // Undoes the increment from a failed load-more. For example, if page 3 fails,
                // mPage goes back to 2 and the next load-more asks for 3 again; page 1 stays 1.
                mPage = if (mPage != 1) mPage - 1 else mPage
                toast(it)
            })
        }
        mViewModel.giveLikeResult.observe(this) { resultState ->
            parseState(resultState, {
                // When the row is off screen the cast yields null, so only the stored count and
                // state change, not the visible text or icon.
                val likeView = mDynamicAdapter.getViewByPosition(
                    mPosition,
                    R.id.tvMore
                ) as? TextView
                val postData = mDatas[mPosition]
                postData.is_like = mLikeState
                // Example: like_num 5 with mLikeState 0 becomes 4 with the plain icon; with
                // mLikeState 1 it becomes 6 with the selected icon.
                if (mLikeState == 0) {
                    postData.like_num -= 1
                    likeView?.text = "${postData.like_num}"
                    likeView?.let { mDynamicAdapter.setLeftIcon(it, R.drawable.ic_like) }
                } else {
                    postData.like_num += 1
                    likeView?.text = "${postData.like_num}"
                    likeView?.let { mDynamicAdapter.setLeftIcon(it, R.drawable.ic_like_select) }
                }
                mDatas[mPosition] = postData
            }, {
                toast(it)
            })
        }
        mViewModel.deleteDynamicResult.observe(this) { resultState ->
            parseState(resultState, {
                // Both lists drop the same index so they stay aligned. The empty layout is shown
                // once no rows remain.
                mDatas.removeAt(mPosition)
                mDynamicAdapter.removeAt(mPosition)
                if (mDynamicAdapter.data.isEmpty()) {
                    mDynamicAdapter.setEmptyView(R.layout.layout_empty)
                }
                toast("删除成功")
            }, {
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        // rv_list为RecyclerView的布局ID
        rv_list.init(LinearLayoutManager(this), mDynamicAdapter)

        //设置刷新监听
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getSingleDynamicList(mPage, mUserId)
        }
        // 开启加载更多
        mDynamicAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            mViewModel.getSingleDynamicList(mPage, mUserId)
        }

        mDynamicAdapter.loadMoreModule.isAutoLoadMore = true
    }

}
