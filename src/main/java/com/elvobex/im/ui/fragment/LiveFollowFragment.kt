/*
 * Shows the live streamers the user follows in a two-column grid with pull-to-refresh and paging,
 * and shows a "guess you like" grid instead when the first page comes back empty. initView sets up
 * both lists and requests page 1, and createObserver handles the view model's results for both
 * lists. mPage is shared by the refresh, load-more and error paths. In both lists, tapping an item
 * opens either a profile or a live room, depending on online_status.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.adapter.LiveFollowAdapter
import com.elvobex.im.ui.adapter.LiveGuessLikeAdapter
import com.elvobex.im.viewmodel.LiveViewModel
import kotlinx.android.synthetic.main.fragment_live_follow.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * @describe ： 直播 关注
 **/
class LiveFollowFragment : BaseFragment<LiveViewModel>() {

    companion object {
        fun newInstance() = LiveFollowFragment()
    }

    private val mLiveFollowAdapter by lazy { LiveFollowAdapter() }
    private val mLiveGuessLikeAdapter by lazy { LiveGuessLikeAdapter() }
    /**
     * Page number of the last follow-list request. Refresh sets it back to 1, load-more increases
     * it, and a failed later page lowers it again.
     */
    private var mPage = 1

    override fun layoutId(): Int {
        return R.layout.fragment_live_follow
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()  //直播中的关注主播
        val mLayoutManager2 = GridLayoutManager(mActivity, 2)
        rvGuessLike.init(mLayoutManager2, mLiveGuessLikeAdapter)
        // Inflated with rvGuessLike as parent but not attached, so the adapter alone places the
        // header above the guess-like items.
        val headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_recommended_guess, rvGuessLike, false)
        mLiveGuessLikeAdapter.setHeaderView(headView)
        mPage = 1
        mViewModel.getLiveMyFollowList(mPage)
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        //关注的主播列表点击跳转
        mLiveFollowAdapter.setNbOnItemClickListener {_, _, position ->
            val bean = mLiveFollowAdapter.data[position]
            // An online_status of 0 or 1 opens the profile by user_id. Any other value opens the
            // live player with live_id as a string plus the room type.
            if (bean.online_status==0||bean.online_status==1) {
                //离线主播跳转个人详情
                PersonalDetailsActivity.actionStart(mActivity,bean.user_id)
            }else {
                LivePlayerClientActivity.startActivity(mActivity, bean.live_id.toString(), bean.type)
            }
        }
        //猜你喜欢跳转
        mLiveGuessLikeAdapter.setNbOnItemClickListener {_, _, position ->
            val bean = mLiveGuessLikeAdapter.data[position]
            // Uses the same status rule as the follow list, applied to guess-like items.
            if (bean.online_status==0||bean.online_status==1) {
                //离线主播跳转个人详情
                PersonalDetailsActivity.actionStart(mActivity,bean.user_id)
            }else {
                LivePlayerClientActivity.startActivity(mActivity, bean.live_id.toString(), bean.type)
            }
        }
    }


    override fun createObserver() {
        mViewModel.apply {
            myLiveFollowBeans.observe(this@LiveFollowFragment) {
                parseState(it, { result ->
                    swipeLayout.isRefreshing = false
                    loadDataResult(result.data, mLiveFollowAdapter, mPage, result.per_page)
                    // Only an empty first page swaps in the guess-like list. For example, if page
                    // 1 returns null or no data, rvLiveFollow is hidden and getLiveGuessLike is
                    // called, but an empty page 3 keeps the follow list visible.
                    if (mPage == 1 && (result.data == null || result.data!!.isEmpty())) {
                        rvLiveFollow.visibility = View.GONE
                        rvGuessLike.visibility = View.VISIBLE
                        mViewModel.getLiveGuessLike()  //关注主播列表为空 - 查询猜你喜欢主播
                    } else {
                        rvLiveFollow.visibility = View.VISIBLE
                        rvGuessLike.visibility = View.GONE
                    }
                }, { message ->
                    swipeLayout.isRefreshing = false
                    // A failure on page 3 moves mPage back to 2, so the next load-more asks for
                    // page 3 again. A page-1 failure only stops the refresh spinner and shows the
                    // message.
                    if (mPage != 1) {
                        mPage -= 1
                        mLiveFollowAdapter.loadMoreModule.loadMoreFail()
                    }
                    toast(message)
                })
            }
            liveGuessLikeBeans.observe(this@LiveFollowFragment) {
                parseState(it, { result ->
                    mLiveGuessLikeAdapter.setList(result.data)   //猜你喜欢主播
                }, { message ->
                    toast(message)
                })
            }
        }
    }

    private fun initRecycler() {
        val mLayoutManager = GridLayoutManager(mActivity, 2)  //动态开播的列表-两列
        rvLiveFollow.init(mLayoutManager, mLiveFollowAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getLiveMyFollowList(mPage)
        }
        mLiveFollowAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request so the response handler sees the page it
            // belongs to.
            mPage++
            mViewModel.getLiveMyFollowList(mPage)
        }
        mLiveFollowAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * The message argument is ignored, and the same loading dialog is shown every time.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
