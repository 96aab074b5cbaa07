/*
 * Shows a paged two-column grid of recorded videos for the user id passed in the arguments,
 * playing a video on tap and letting the signed-in owner delete one on long press. initView reads
 * the id, sets up the list and requests page 1, while pull-to-refresh restarts at page 1 and
 * load-more advances the page before asking the view model again. The observers in createObserver
 * feed results back into the adapter, undo the page step when a later page fails, and remove the
 * row whose position was saved at the long press once a delete succeeds.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.VideoPlayingActivity
import com.elvobex.im.ui.adapter.RecordVideoListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.LiveViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class RecordVideoListFragment : BaseFragment<LiveViewModel>() {

    /**
     * Index of the last long-pressed row; the delete observer removes this index, so it must still
     * point at that row when the result arrives.
     */
    private var mPosition = 0
    private var mUserId = 0
    /**
     * Page last requested, starting at 1 and shared by refresh, load-more and the list observer.
     */
    private var mPage = 1
    private val mRecordVideoListAdapter: RecordVideoListAdapter by lazy { RecordVideoListAdapter() }

    override fun layoutId(): Int =
        R.layout.fragment_record_video_list

    companion object {
        private const val USER_ID = "user_id"
        fun newInstance(userId: Int) =
            RecordVideoListFragment().apply {
                arguments = Bundle().apply {
                    putInt(USER_ID, userId)
                }
            }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle gives 0 as the user id.
        mUserId = this.arguments?.getInt(USER_ID) ?: 0
        initRecycler()
        mPage = 1
        mViewModel.getRecordVideoList(mPage, mUserId)
    }

    override fun lazyLoadData() {

    }

    override fun initListener() {
        super.initListener()
        mRecordVideoListAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mRecordVideoListAdapter.getItem(position)
            VideoPlayingActivity.actionStart(mActivity, item.video_url)
        }
        mRecordVideoListAdapter.setOnItemLongClickListener { _, _, position ->
            val item = mRecordVideoListAdapter.getItem(position)
            mPosition = position
            // Only the owner of the video may delete it
            CacheUtils.getUserInfo()?.run {
                if (this.user_id == item.user_id) {
                    showMessageDialog(
                        message = "确定删除这条记录？",
                        negativeButtonText = "取消",
                        positiveAction = {
                            mViewModel.deleteRecordVideo(item.video_id)
                        })
                }
            }
            // Returning true consumes the long press even when no dialog is shown for a video the
            // user does not own.
            true
        }
    }

    override fun createObserver() {
        mViewModel.recordVideoBeans.observe(this) { resultState ->
            parseState(resultState, {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(
                    it.data, mRecordVideoListAdapter, mPage, it.per_page
                )
            }, {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // A page 1 failure has no load-more step to undo; if page 3 fails, mPage goes back
                // to 2 so the next load-more asks for page 3 again.
                if (mPage != 1) {
                    mPage--
                    mRecordVideoListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        mViewModel.deleteRecordVideoResult.observe(this){resultState ->
            parseState(resultState,{
                mRecordVideoListAdapter.removeAt(mPosition)
                // After the last row is removed, the empty layout replaces the blank grid.
                if (mRecordVideoListAdapter.data.isEmpty()){
                    mRecordVideoListAdapter.setEmptyView(R.layout.layout_empty)
                }
                toast("删除成功")
            },{
                toast(it)
            })
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun initRecycler() {
        val manager = GridLayoutManager(mActivity, 2)
        requireView().findViewById<RecyclerView>(R.id.rvRecordVideo).init(manager, mRecordVideoListAdapter)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getRecordVideoList(mPage, mUserId)
        }
        mRecordVideoListAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, and the failure branch of the observer lowers
            // it again.
            mPage++
            mViewModel.getRecordVideoList(mPage, mUserId)
        }
        // Lets the next page load by itself when the user scrolls near the end of the list.
        mRecordVideoListAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
