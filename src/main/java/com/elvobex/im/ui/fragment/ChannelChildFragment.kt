/*
 * Shows one channel's live list in a two-column grid, with pull-to-refresh and paged load-more.
 * newInstance stores the channel code in the arguments, and initView reads it and asks the view
 * model for page 1. Each refresh or load-more sends the current page to the same request.
 * createObserver takes each result: on success it hands the page to the adapter, and on failure it
 * rolls the page counter back.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.adapter.LiveChannelAdapter
import com.elvobex.im.viewmodel.LiveViewModel
import kotlinx.android.synthetic.main.item_channel_child.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * @desc    频道列表子元素
 */
class ChannelChildFragment : BaseFragment<LiveViewModel>() {
    /**
     * One lazily created adapter is shared by the recycler setup, the click listener and the
     * observer.
     */
    private val mLiveChannelAdapter by lazy { LiveChannelAdapter() }

    //频道编号
    private var mChannelCode = ""

    //当前页，默认是第一页
    var mPage = 1

    override fun layoutId() = R.layout.item_channel_child

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //初始化RecyclerView
        initRecycler()

        // If the argument is absent, mChannelCode keeps its initial value.
        arguments?.let { bundle ->
            bundle.getString(CHANNEL_CODE)?.let {
                mChannelCode = it
            }
        }

        //请求数据
        mPage = 1
        mViewModel.getLiveChannelList(mPage, mChannelCode)
    }

    override fun initListener() {
        super.initListener()
        mLiveChannelAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mLiveChannelAdapter.data[position]
            //进直播间
            if (item.online_status != 0 && item.online_status != 1) {
                LivePlayerClientActivity.startActivity(
                    mActivity,
                    item.live_id.toString(),
                    item.type
                )
            } else {
                //个人详情
                PersonalDetailsActivity.actionStart(mActivity, item.user_id)
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        mViewModel.liveChannelBeans.observe(this) { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                // The helper receives the current page and the server's per_page along with the
                // data.
                loadDataResult(it.data, mLiveChannelAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                //页数回滚
                if (mPage != 1) {
                    mPage -= 1
                    mLiveChannelAdapter.loadMoreModule.loadMoreFail()
                }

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
        //grid布局
        val linearLayoutManager = GridLayoutManager(mActivity, 2)
        rvLiveChannel.init(linearLayoutManager, mLiveChannelAdapter)
        //刷新
        swipeLayout.setOnRefreshListener {
            // A refresh always restarts at page 1.
            mPage = 1
            mViewModel.getLiveChannelList(mPage, mChannelCode)
        }
        //加载更多
        mLiveChannelAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, and the failure branch in createObserver
            // undoes this.
            mPage++
            mViewModel.getLiveChannelList(mPage, mChannelCode)
        }
        //滑到底部自动加载更多
        mLiveChannelAdapter.loadMoreModule.isAutoLoadMore = true
    }

    companion object {
        const val CHANNEL_CODE = "channelCode"
        /**
         * Stores the code under CHANNEL_CODE, which initView reads back.
         */
        fun newInstance(channelCode: String): ChannelChildFragment {
            val fragment = ChannelChildFragment()
            val bundle = Bundle()
            bundle.putString(CHANNEL_CODE, channelCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
