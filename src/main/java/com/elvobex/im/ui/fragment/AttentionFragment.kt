/*
 * Shows a paged, pull-to-refresh list of posts from followed users, with data coming from
 * MainViewModel. initView requests page 1; swipe refresh resets to page 1, and load-more
 * increments mPage before requesting, so the error observer rolls mPage back after a failed later
 * page. Child taps store the row in mPosition and send like or follow-status requests. The
 * observers later use that stored position, and mLikeState for likes, to update the row in place
 * or open a popup menu. mDatas mirrors the adapter's data after each page load so that handlers
 * can index it by position.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.DynamicDetailsActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.ReportUserActivity
import com.elvobex.im.ui.activity.VideoPlayingActivity
import com.elvobex.im.ui.adapter.DynamicListAdapter
import com.elvobex.im.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.fragment_attention.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 关注的动态列表
 */
class AttentionFragment : BaseFragment<MainViewModel>() {
    /**
     * Page last requested, starting at 1; a failed load-more request decrements it so the same
     * page is asked for again.
     */
    private var mPage = 1
    /**
     * Adapter position of the last tapped child view, -1 until the first tap. The like and
     * follow-status observers read it when a reply arrives, so a second tap before that reply
     * moves the update to the newer row.
     */
    private var mPosition = -1
    /**
     * Like state to write into the item when giveLike succeeds: 1 after an "insert" request, 0
     * after a "cancel" request.
     */
    private var mLikeState = -1
    /**
     * Copy of the adapter's full data, rebuilt after each successful page load; the child-click
     * handler and the like observer index it by adapter position.
     */
    private val mDatas = mutableListOf<DynamicListBean.Data>()

    private val followAdapter: DynamicListAdapter by lazy {
        DynamicListAdapter()
    }

    override fun layoutId() = R.layout.fragment_attention

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        // Page is reset before the first request so the response is handled as page 1.
        mPage = 1
        mViewModel.getFollowDynamic(mPage)
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        // The position is stored before any request starts, because the replies come back through
        // observers that only have mPosition to find the row.
        followAdapter.setNbOnItemChildClickListener { _, view, position ->
            val item = mDatas[position]
            mPosition = position
            when (view.id) {
                R.id.avatarImg -> {
                    if (item.is_live == 1) {
                        LivePlayerClientActivity.startActivity(
                            mActivity,
                            item.live_info.id.toString(),
                            item.live_info.type
                        )
                    } else {
                        PersonalDetailsActivity.actionStart(mActivity, item.user_id)
                    }
                }
                R.id.itemLikeTv -> {
                    // Any nonzero is_like counts as liked, so the tap sends "cancel" and the
                    // success handler writes 0.
                    if (item.is_like != 0) {
                        mLikeState = 0
                        mViewModel.giveLike(item.id, 1, "cancel") //取消点赞
                    } else {
                        mLikeState = 1
                        mViewModel.giveLike(item.id, 1, "insert")
                    }
                }
                R.id.userAttentionLayout -> {
                    // This only asks for the follow status; the popup menu opens when
                    // followResultBeans delivers it.
                    mViewModel.isFollow(item.user_id)
                }
                R.id.ivCover -> {
                    VideoPlayingActivity.actionStart(mActivity, item.image)
                }
                R.id.linkLayout -> {
                    // An empty link_url makes the tap do nothing.
                    if (item.link_url.isNotEmpty()) {
                        CommonWebActivity.actionStart(mActivity, item.link_url)
                    }
                }
            }
        }
        followAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DynamicListBean.Data
            DynamicDetailsActivity.actionStart(mActivity, item.id)
        }
    }

    override fun createObserver() {
        mViewModel.followDynamicBeans.observe(this) {
            parseState(it, { data ->
                swipeLayout.isRefreshing = false
                // The page list, mPage and per_page go to loadDataResult on the adapter; mDatas is
                // then rebuilt from the adapter's whole list, not just this page.
                data.data.loadDataResult(followAdapter, mPage, data.per_page)
                if (mDatas.isNotEmpty()) mDatas.clear()
                if (followAdapter.data.isNotEmpty()) {
                    mDatas.addAll(followAdapter.data)
                }
            }, { error ->
                swipeLayout.isRefreshing = false
                // This undoes the load-more increment: if page 3 fails, mPage goes back to 2, so
                // the next load-more asks for page 3 again. A failed first page only stops the
                // refresh spinner.
                if (mPage != 1) {
                    mPage--
                    followAdapter.loadMoreModule.loadMoreFail()
                }
                error.toast()
            })
        }
        mViewModel.giveLikeResult.observe(this) {
            parseState(it, {
                // The view is null when the row is not laid out; in that case only the data is
                // changed. For example, like_num 5 with mLikeState 1 becomes 6 and gets the
                // selected icon.
                val txtLike = followAdapter.getViewByPosition(mPosition, R.id.itemLikeTv) as? TextView
                val dynamic = mDatas[mPosition]
                dynamic.is_like = mLikeState
                if (mLikeState == 0) {
                    dynamic.like_num--
                    txtLike?.text = dynamic.like_num.toString()
                    if (txtLike != null) followAdapter.setLeftIcon(txtLike, R.drawable.ic_like)
                } else {
                    dynamic.like_num++
                    txtLike?.text = dynamic.like_num.toString()
                    if (txtLike != null) followAdapter.setLeftIcon(txtLike, R.drawable.ic_like_select)
                }
                mDatas[mPosition] = dynamic
            }, { error ->
                error.toast()
            })
        }
        mViewModel.followResultBeans.observe(this) {
            parseState(it, { data ->
                val view = followAdapter.getViewByPosition(mPosition, R.id.userAttentionLayout)
                // The menu opens only if the row's view still exists; follow_status decides
                // whether it offers follow or unfollow.
                if (view != null) showFeatureMenu(view, data.follow_status)
            }, { error ->
                error.toast()
            })
        }
        mViewModel.followResult.observe(this){
            parseState(it, {
                "成功".toast()
            },{ error ->
                error.toast()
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
        // Swipe refresh restarts at page 1, and load-more asks for the page after mPage.
        rvDynamic.init(LinearLayoutManager(mActivity), followAdapter).let {
            swipeLayout.setOnRefreshListener {
                mPage = 1
                mViewModel.getFollowDynamic(mPage)
            }
            followAdapter.loadMoreModule.setOnLoadMoreListener {
                mPage++
                mViewModel.getFollowDynamic(mPage)
            }
            followAdapter.loadMoreModule.isAutoLoadMore = true
        }
    }

    private fun showFeatureMenu(view: View, followState: Int) {
        val menu = PopupMenu(mActivity, view)
        menu.menuInflater.inflate(R.menu.menu_feature, menu.menu)
        val item = menu.menu.findItem(R.id.follow)
        // A follow state of 0 gives the follow title; any other value gives the unfollow title,
        // and the same check below picks "insert" or "cancel".
        if (followState == 0) item.title = "关注" else item.title = "取消关注"
        menu.show()
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.follow -> {
                    // The user is read from the adapter at mPosition when the menu item is
                    // clicked, so a tap on another row in the meantime changes which user this
                    // acts on.
                    val userId = followAdapter.getItem(mPosition).user_id
                    if (followState == 0) {
                        mViewModel.follow(userId, "insert")
                    } else {
                        mViewModel.follow(userId, "cancel")
                    }
                }
                R.id.inform -> {
                    val id = followAdapter.getItem(mPosition).id
                    // The report passes the post id, not user_id.
                    ReportUserActivity.startActivity(mActivity, id.toString(), "1")
                }
            }
            // Returning true marks the menu click as handled.
            true
        }
    }

    companion object {
        fun newInstance(): AttentionFragment = AttentionFragment()
    }
}
