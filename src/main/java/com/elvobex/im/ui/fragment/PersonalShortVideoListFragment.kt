/*
 * Shows a user's short videos in a two-column grid with pull-to-refresh and paging, and lets the
 * video's owner delete one by long press. The user id comes from the fragment arguments, and each
 * resume, refresh or load-more sets mPage and asks LiveViewModel for that page. The list observer
 * hands the result to the adapter. mPage and mPosition are shared between the listeners and the
 * observers: a failed load-more rolls mPage back, and the delete observer removes the row saved by
 * the long-press handler.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.ShortVideoListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.ShortVideoDetailsActivity
import com.elvobex.im.ui.adapter.ShortVideoListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.LiveViewModel
import kotlinx.android.synthetic.main.fragment_personal_short_video_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class PersonalShortVideoListFragment : BaseFragment<LiveViewModel>() {

    /**
     * Stays 0 when the fragment was created without a user_id argument.
     */
    private var mUserId = 0
    private val mShortVideoListAdapter: ShortVideoListAdapter by lazy { ShortVideoListAdapter() }
    /**
     * Page of the most recent list request; it starts at 1 and is raised before each load-more
     * request.
     */
    var mPage = 1

    companion object {
        private const val USER_ID = "user_id"

        /**
         * Keeps the id in the arguments Bundle rather than a constructor parameter, so it is still
         * there when the system recreates the fragment.
         */
        fun newInstance(userId: Int): PersonalShortVideoListFragment {
            val fragment = PersonalShortVideoListFragment()
            val bundle = Bundle()
            bundle.putInt(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId() = R.layout.fragment_personal_short_video_list

    override fun lazyLoadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mUserId = arguments?.getInt(USER_ID) ?: 0
        initRecycler()
    }

    /**
     * Every resume reloads from page 1, so coming back to this screen shows a fresh first page.
     */
    override fun onResume() {
        super.onResume()
        mPage = 1
        mViewModel.getShortVideoList(mPage, mUserId)
    }

    override fun initListener() {
        super.initListener()
        // Hands the details screen the currently loaded items, the current page and the tapped
        // index.
        mShortVideoListAdapter.setNbOnItemClickListener { adapter, view, position ->
            ShortVideoDetailsActivity.actionStart(
                mActivity,
                mShortVideoListAdapter.data as ArrayList<ShortVideoListBean.Data>,
                mPage,
                position,
                mUserId
            )
        }
        mShortVideoListAdapter.setOnItemLongClickListener { adapter, view, position ->
            val bean = mShortVideoListAdapter.getItem(position)
            // The delete observer reads this later, so it always holds the most recently
            // long-pressed row.
            mPosition = position
            // Only the owner of the video may delete it
            if (CacheUtils.getUserInfo()?.user_id == bean.user_id) {
                showMessageDialog(
                    message = "确定删除这条记录？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        mViewModel.deleteShortVideo(bean.dynamic_id)
                    },
                )
            }
            // Returning true marks the long press as handled.
            true
        }

    }

    override fun createObserver() {
        mViewModel.shortVideoListBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mShortVideoListAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // If the load-more request for page 3 fails, mPage returns to 2 and the footer
                // shows a failure. A failed first page only shows the toast.
                if (mPage != 1) {
                    mPage -= 1
                    mShortVideoListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })

        mViewModel.deleteShortVideoResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                mShortVideoListAdapter.removeAt(mPosition)
                // Deleting the last item swaps the grid for the empty layout.
                if (mShortVideoListAdapter.data.isEmpty()) {
                    mShortVideoListAdapter.setEmptyView(R.layout.layout_empty)
                }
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
     * Adapter index of the item chosen for deletion.
     */
    var mPosition = 0

    private fun initRecycler() {
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        rvShortVideo.init(gridLayoutManager, mShortVideoListAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShortVideoList(mPage, mUserId)
        }
        mShortVideoListAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getShortVideoList(mPage, mUserId)
        }
        // Load-more fires on its own when the list is scrolled near its end.
        mShortVideoListAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
