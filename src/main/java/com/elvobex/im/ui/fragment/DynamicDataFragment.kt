/*
 * Shows one user's posts in a paged list with pull-to-refresh and load-more, fetched through
 * MineViewModel.getSingleDynamicList. Observers pass each loaded page to the adapter and then
 * rebuild mDatas from the adapter's full list. A like toggle or delete first records the row index
 * in mPosition. The matching result observer later uses that index to patch or remove the row, so
 * the index must still point at the same row when the result arrives.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.SingleDynamicListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.DynamicDetailsActivity
import com.elvobex.im.ui.activity.VideoPlayingActivity
import com.elvobex.im.ui.adapter.SingleDynamicListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

/**
 * @Description:动态tab的界面
 */
class DynamicDataFragment : BaseFragment<MineViewModel>() {
    companion object {
        private const val USER_ID = "user_id"

        /**
         * The user id travels in the arguments Bundle. initView reads it back and falls back to -1
         * only when there are no arguments at all.
         */
        fun newInstance(userId: Int): DynamicDataFragment {
            val args = Bundle()
            args.putInt(USER_ID, userId)
            val fragment = DynamicDataFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Current page number: set to 1 on the first load and on refresh, raised by load-more, and
     * lowered again when a load-more request fails.
     */
    private var mPage = 1
    /**
     * Adapter index of the last row that was liked or long-pressed. It is -1 until the first
     * click, and both the like and delete observers read it.
     */
    private var mPosition = -1
    /**
     * The is_like value applied to the row once giveLike succeeds: 0 for cancel, 1 for like.
     */
    private var mLikeState = -1
    /**
     * Copy of the adapter's data, rebuilt after every list load so that its indices match the
     * adapter positions.
     */
    private val mDatas = mutableListOf<SingleDynamicListBean.Data>()
    private val mDynamicAdapter: SingleDynamicListAdapter by lazy { SingleDynamicListAdapter() }

    private var mUserId = -1

    override fun layoutId(): Int = R.layout.fragment_dynamic_data

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mUserId = arguments?.getInt(USER_ID) ?: -1
        initRecycler()
        mPage = 1
        mViewModel.getSingleDynamicList(mPage, mUserId)
    }

    override fun initListener() {
        super.initListener()
        // Child clicks index mDatas, so they depend on mDatas having been filled by a list load.
        mDynamicAdapter.setNbOnItemChildClickListener { _, view, positon ->
            val data = mDatas[positon]
            mPosition = positon
            when (view.id) {
                R.id.tvMore -> {
                    // Any nonzero is_like counts as liked. For example, is_like 1 sends "cancel"
                    // and sets mLikeState to 0.
                    if (data.is_like != 0) {//取消点赞
                        mLikeState = 0
                        mViewModel.giveLike(data.id, 1, "cancel")
                    } else {//点赞
                        mLikeState = 1
                        mViewModel.giveLike(data.id, 1, "insert")
                    }
                }
                R.id.ivCoverImage -> {
                    VideoPlayingActivity.actionStart(mActivity, data.image)
                }
                R.id.llLinkContent -> {
                    // A post with an empty link_url ignores the click.
                    if (data.link_url.isNotEmpty()) {//跳转网页
                        CommonWebActivity.actionStart(mActivity, data.link_url)
                    }
                }
            }
        }
        mDynamicAdapter.setNbOnItemClickListener { adapter, _, postion ->
            val data = adapter.getItem(postion) as SingleDynamicListBean.Data
            //动态详情
            DynamicDetailsActivity.actionStart(mActivity, data.id)
        }
        mDynamicAdapter.setOnItemLongClickListener { _, _, position ->
            //弹出删除对话框
            val item = mDynamicAdapter.getItem(position)
            mPosition = position
            // The delete dialog appears only when the cached logged-in user_id equals the post's
            // user_id.
            val loginBean = CacheUtils.getUserInfo()
            if (loginBean != null && loginBean.user_id == item.user_id)
                showMessageDialog(
                    message = "确定删除这条记录？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        mViewModel.deleteDynamic(item.id)
                    })
            // The long press is consumed even when no dialog is shown.
            true
        }
    }

    override fun createObserver() {
        mViewModel.singleDynamicListBeans.observe(this, Observer { state ->
            parseState(state, {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // After loadDataResult updates the adapter, mDatas is cleared and refilled from
                // the adapter's whole list, not just this page.
                loadDataResult(it.data, mDynamicAdapter, mPage, it.per_page)
                if (mDatas.isNotEmpty()) mDatas.clear()
                if (mDynamicAdapter.data.isNotEmpty()) mDatas.addAll(mDynamicAdapter.data)
            }, {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // A failed load-more rolls the page back so the next attempt asks for the same
                // page. For example, a failed page 3 leaves mPage at 2, and the retry requests 3
                // again.
                if (mPage != 1) {
                    mPage -= 1
                    mDynamicAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
        mViewModel.giveLikeResult.observe(this, Observer { state ->
            parseState(state, {
                //点赞返回成功
                val view = mDynamicAdapter.getViewByPosition(mPosition, R.id.tvMore) as? TextView
                val data = mDatas[mPosition]
                data.is_like = mLikeState
                if (mLikeState == 0) {//取消点赞
                    data.like_num--
                    view?.text = data.like_num.toString()
                    if (view != null) mDynamicAdapter.setLeftIcon(view, R.drawable.ic_like)
                } else {
                    // For example, like_num 5 with mLikeState 1 becomes 6 and the icon switches to
                    // ic_like_select.
                    data.like_num++
                    view?.text = data.like_num.toString()
                    if (view != null) mDynamicAdapter.setLeftIcon(view, R.drawable.ic_like_select)
                }
                mDatas[mPosition] = data
            }, {
                toast(it)
            })
        })
        mViewModel.deleteDynamicResult.observe(this, Observer { state ->
            parseState(state, {
                // The row is removed from the adapter and then from mDatas, with a bounds check,
                // so the two lists stay aligned.
                mDynamicAdapter.removeAt(mPosition)
                if (mPosition in mDatas.indices) mDatas.removeAt(mPosition)
                // Once the last post is deleted, the empty layout is shown.
                if (mDynamicAdapter.data.isEmpty())
                    mDynamicAdapter.setEmptyView(R.layout.layout_empty)
                toast("删除成功")
            }, {
                toast(it)
            })
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Left empty because the first load already starts in initView.
     */
    override fun lazyLoadData() {
    }

    private fun initRecycler() {
        //rcyclerView初始化
        requireView().findViewById<RecyclerView>(R.id.rv_list).run {
            init(LinearLayoutManager(mActivity), mDynamicAdapter)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
                // Refresh resets to page 1, so loadDataResult receives page 1 again.
                mPage = 1
                mViewModel.getSingleDynamicList(mPage, mUserId)
            }

            mDynamicAdapter.loadMoreModule.setOnLoadMoreListener {
                // The page is raised before the request; the error handler lowers it again if the
                // request fails.
                mPage += 1
                mViewModel.getSingleDynamicList(mPage, mUserId)
            }
            mDynamicAdapter.loadMoreModule.isAutoLoadMore = true
        }
    }
}
