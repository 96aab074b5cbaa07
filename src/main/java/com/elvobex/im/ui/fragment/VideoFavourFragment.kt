/*
 * Shows a paged list of favoured video messages from MessageViewModel and opens the tapped one in
 * SingleShortVideoActivity. initView sets up the list and asks for page 1. Swipe-to-refresh resets
 * to page 1 and the adapter's load-more module asks for the next page, both through
 * getVideoMsgFavourList. Each response comes back through the videoMsgFavourBeans observer, which
 * stops the refresh spinner and hands the page to loadDataResult, or rolls mPage back on failure.
 * mPage is shared by the request paths and the observer, so it must already hold the requested
 * page when the answer arrives.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.SingleShortVideoActivity
import com.elvobex.im.ui.adapter.VideoMsgFavourAdapter
import com.elvobex.im.viewmodel.MessageViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class VideoFavourFragment : BaseFragment<MessageViewModel>() {
    private val mVideoMsgFavourAdapter: VideoMsgFavourAdapter by lazy { VideoMsgFavourAdapter() }

    /**
     * Page last requested; the observer passes it to loadDataResult together with the returned
     * data and per_page.
     */
    var mPage = 1

    override fun layoutId(): Int = R.layout.fragment_video_favour

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        // Reset before the first request so a re-created view starts again from page 1.
        mPage = 1
        mViewModel.getVideoMsgFavourList(mPage)
    }

    override fun initListener() {
        super.initListener()
        mVideoMsgFavourAdapter.setNbOnItemClickListener {adapter,view,position->
            val item=mVideoMsgFavourAdapter.getItem(position)
            // The clicked item's id is all that is handed to the video screen.
            SingleShortVideoActivity.actionStart(mActivity,item.id)
        }
    }

    /**
     * Left empty because the first request is already made in initView.
     */
    override fun lazyLoadData() {

    }

    override fun createObserver() {


        mViewModel.videoMsgFavourBeans.observe(this, Observer { resultState ->
            parseState(resultState, {

                // The spinner is cleared on both outcomes, whether the request came from a swipe
                // or from load-more.
                val swipeLayout =
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)

                swipeLayout.isRefreshing = false

                loadDataResult(it.data, mVideoMsgFavourAdapter, mPage, it.per_page)


            }, {
                val swipeLayout =
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)

                swipeLayout.isRefreshing = false
                // Only a failed later page is rolled back. For example, if page 3 fails, mPage
                // returns to 2 and the next load-more asks for page 3 again. A failed page 1 just
                // stops the spinner and shows the message.
                if (mPage != 1) {
                    mPage--
                    mVideoMsgFavourAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
    }

    private fun initRecycler() {
        val rvVideoFavour = requireView().findViewById<RecyclerView>(R.id.rvVideoFavour)

        rvVideoFavour.init(
            LinearLayoutManager(mActivity),
            mVideoMsgFavourAdapter
        )

        val swipeLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getVideoMsgFavourList(mPage)
        }

        mVideoMsgFavourAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so the observer sees the page being loaded.
            mPage++
            mViewModel.getVideoMsgFavourList(mPage)
        }
        mVideoMsgFavourAdapter.loadMoreModule.isAutoLoadMore = true
    }


    companion object {
        fun newInstance(): VideoFavourFragment {
            return VideoFavourFragment()
        }
    }

    /**
     * The message text is ignored; only the shared loading dialog is shown.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
