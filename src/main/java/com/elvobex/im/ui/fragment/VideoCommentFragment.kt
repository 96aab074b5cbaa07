/*
 * Shows a paged list of video comment messages with pull-to-refresh and automatic load-more. The
 * shared mPage counter drives every request: first display and refresh reset it to 1, load-more
 * increments it, and the observer rolls it back when a later page fails. Results flow from
 * MessageViewModel.videoMsgCommentBeans into the adapter through loadDataResult, and tapping an
 * item opens that item's id in SingleShortVideoActivity.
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
import com.elvobex.im.ui.activity.SingleShortVideoActivity
import com.elvobex.im.ui.adapter.VideoMsgCommentAdapter
import com.elvobex.im.viewmodel.MessageViewModel

import kotlinx.android.synthetic.main.fragment_video_comment.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class VideoCommentFragment : BaseFragment<MessageViewModel>() {

    internal val mVideoMsgCommentAdapter: VideoMsgCommentAdapter by lazy { VideoMsgCommentAdapter() }

    /**
     * Page most recently requested; the observer reads it to tell a first-page result from a
     * load-more result.
     */
    internal var mPage = 1
    override fun layoutId(): Int = R.layout.fragment_video_comment

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()

        mPage = 1
        mViewModel.getVideoMsgCommentList(mPage)
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()

        mVideoMsgCommentAdapter.setNbOnItemClickListener { adapter, view, position ->

            val data = mVideoMsgCommentAdapter.getItem(position)
            SingleShortVideoActivity.actionStart(mActivity, data.id)
        }
    }

    override fun createObserver() {
        mViewModel.videoMsgCommentBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // Both the refresh spinner and the list update happen here, with mPage and
                // it.per_page passed alongside the items.
                loadDataResult(it.data, mVideoMsgCommentAdapter, mPage, it.per_page)
            }, { errmsg ->
                swipeLayout.isRefreshing = false
                // A failed later page undoes the increment, e.g. page 3 failing leaves mPage at 2
                // so the next load-more asks for page 3 again; a first-page failure only shows the
                // message.
                if (mPage != 1) {
                    mPage--
                    mVideoMsgCommentAdapter.loadMoreModule.loadMoreFail()
                }
                toast(errmsg)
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
        rvVideoComment.init(
            LinearLayoutManager(mActivity), mVideoMsgCommentAdapter
        )
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getVideoMsgCommentList(mPage)
        }

        mVideoMsgCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the observer sees the page being loaded.
            mPage++
            mViewModel.getVideoMsgCommentList(mPage)
        }
        mVideoMsgCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }

    companion object {
        fun newInstance(): VideoCommentFragment {
            return VideoCommentFragment()
        }
    }
}
