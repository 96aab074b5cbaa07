/*
 * Shows a two-column grid of hot live rooms with an image banner as the list header, paging the
 * list through LiveViewModel. initView builds the grid and header, then requests page 1 and the
 * banner. Pull-to-refresh resets mPage to 1 and repeats both requests, while load-more raises
 * mPage before asking for the next page. createObserver feeds both results back: list pages go to
 * the adapter together with the current mPage, and a failed later page rolls mPage back.
 * mHeadBanner is lateinit, so initView has to set it before a banner result reaches its observer.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.adapter.LiveHotAdapter
import com.elvobex.im.viewmodel.LiveViewModel
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner

import kotlinx.android.synthetic.main.fragment_live_hot.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class LiveHotFragment : BaseFragment<LiveViewModel>() {

    companion object {
        fun newInstance() = LiveHotFragment()
    }

    // 直播列表
    private val mLiveHotAdapter: LiveHotAdapter by lazy { LiveHotAdapter() }
    // 直播banner
    private lateinit var mHeadBanner: SimpleImageBanner
    // 页码
    private var mPage:Int = 1

    override fun layoutId(): Int = R.layout.fragment_live_hot

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        val headerView =
            LayoutInflater.from(mActivity).inflate(R.layout.layout_banner, null, false)
        mLiveHotAdapter.apply {
            setHeaderView(headerView)
        }
        // The banner is looked up in the inflated header view, not the fragment layout, because it
        // is shown inside the adapter's header.
        mHeadBanner = headerView.findViewById(R.id.sibHead)
        mPage = 1
        mViewModel.getLiveHotList(mPage)
        mViewModel.getLiveHeadBanner()
    }

    override fun initListener() {
        super.initListener()
        mLiveHotAdapter.setNbOnItemClickListener { _, _, position ->
            val mLiveIndex = mLiveHotAdapter.data[position]
            // A status of 0 or 1 opens the host's profile page; any other value opens the player
            // with live_id as a string and the room type.
            if(mLiveIndex.online_status==0||mLiveIndex.online_status==1){
                //预约
                PersonalDetailsActivity.actionStart(mActivity,mLiveIndex.user_id)
            }else{
                //直播
                LivePlayerClientActivity.startActivity(mActivity,mLiveIndex.live_id.toString(),mLiveIndex.type)
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        mViewModel.liveHotBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                it.live_index.data.loadDataResult(mLiveHotAdapter,mPage,it.live_index.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Only a failed load-more is undone: for example, if page 3 fails, mPage returns
                // to 2, so the next load-more asks for page 3 again. A failed page 1 leaves mPage
                // at 1.
                if (mPage != 1) {
                    mPage--
                    mLiveHotAdapter.loadMoreModule.loadMoreFail()
                }
                it.toast()
            })
        })
        mViewModel.liveHeadBanners.observe(this, Observer { resultState ->
            parseState(resultState, {
                val banner_list = it.banner_list
                Log.d("bannerimgs", "createObserver: ${banner_list}")
                // Each banner gets one BannerItem in the same order, so a click position indexes
                // banner_list directly; an empty list hides the banner.
                if (banner_list.isNotEmpty()) {
                    mHeadBanner.visibility = View.VISIBLE
                    val list = mutableListOf<BannerItem>()
                    for (banner in banner_list){
                        val item = BannerItem()
                        item.imgUrl = banner.img_url
                        list.add(item)
                    }

                    // A click opens the web page only when that banner's a_url is non-empty.
                    mHeadBanner.setSource(list).setOnItemClickListener { v, source, position ->
                        if(banner_list[position].a_url.isNotEmpty()){
                            CommonWebActivity.actionStart(mActivity,banner_list[position].a_url)
                        }
                    }.setIsOnePageLoop(false).startScroll()
                }else
                    mHeadBanner.visibility = View.GONE
            }, {
                it.toast()
            })
        })
    }

    private fun initRecycler() {
        val layoutManager = GridLayoutManager(mActivity,2)
        rvLiveHot.init(layoutManager, mLiveHotAdapter)
        // Refresh reloads both the list and the banner from page 1.
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getLiveHotList(mPage)
            mViewModel.getLiveHeadBanner()
        }
        mLiveHotAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getLiveHotList(mPage)
        }
        // The next page is requested automatically when the list is scrolled to its end.
        mLiveHotAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
