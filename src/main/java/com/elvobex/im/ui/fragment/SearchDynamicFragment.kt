/*
 * Searches dynamic posts by typed text and shows the paged results in a pull-to-refresh list, with
 * like, follow, report and navigation actions on each row. The search button and pull-to-refresh
 * reset mPage to 1, and load-more raises it. Each request goes through getDynamicSearch, and its
 * observer hands the result to loadDataResult. Row clicks store the row index in mPosition before
 * starting a like or follow-status request. The like and follow-status observers later read
 * mPosition to update that same row or anchor its menu.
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
import com.xuexiang.xui.utils.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_search_dynamic.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.toast

class SearchDynamicFragment : BaseFragment<MainViewModel>() {
    companion object {
        fun newInstance() = SearchDynamicFragment()
    }
    var mPage = 1
    var mPosition = -1
    /**
     * Set by the like click before giving the request, then read by the giveLike observer to
     * decide whether the count goes up or down.
     */
    var mLikeState: Int = -1//-1无操作，0取消，1点赞
    /**
     * Indexed by adapter position in the child-click handler, so it is refilled from the adapter
     * after every successful search to keep the same order.
     */
    val mDatas = mutableListOf<DynamicListBean.Data>()
    private var mContent = ""//搜索内容
    val squareAdapter: DynamicListAdapter by lazy(SearchDynamicFragmentSquareAdapterClosure2)

    override fun layoutId(): Int {
        return R.layout.fragment_search_dynamic
    }

    /**
     * Left empty, so nothing loads until the user searches.
     */
    override fun lazyLoadData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        KeyboardUtils.hideSoftInput(etSearch)
        initRecycler()
        // No spinner is shown until a search is actually started.
        swipeLayout.isRefreshing = false

    }

    override fun createObserver() {
        mViewModel.searchDynamicResult.observe(this) { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, squareAdapter, mPage, it.per_page)
                // mDatas is replaced with a copy of the whole adapter list, so after load-more it
                // holds every loaded page, not just the newest one.
                if (mDatas.isNotEmpty()) {
                    mDatas.clear()
                }
                if (squareAdapter.data.isNotEmpty()) {
                    mDatas.addAll(squareAdapter.data)
                }
            }, {
                swipeLayout.isRefreshing = false
                // Rolls the page back so a retry asks for the same page: a failed load-more to
                // page 3 leaves mPage at 2, and the next load-more requests 3 again. A failed
                // page-1 request is not decremented.
                if (mPage != 1) {
                    mPage--
                    squareAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        //点赞成功
        mViewModel.giveLikeResult.observe(this) { resultState ->
            parseState(resultState, {
                // The cast gives null when the row is off-screen, and then only the data is
                // updated.
                val likeTv = squareAdapter.getViewByPosition(mPosition, R.id.itemLikeTv) as? TextView
                val data = mDatas[mPosition]
                data.is_like = mLikeState
                // A state of 0 means a cancel, so the count drops by one and the plain icon is
                // set. Otherwise it rises, for example from 5 to 6, and the selected icon is set.
                if (mLikeState == 0) {
                    data.like_num = data.like_num - 1
                    likeTv?.text = data.like_num.toString()
                    likeTv?.let { squareAdapter.setLeftIcon(it, R.drawable.ic_like) }
                } else {
                    data.like_num = data.like_num + 1
                    likeTv?.text = data.like_num.toString()
                    likeTv?.let { squareAdapter.setLeftIcon(it, R.drawable.ic_like_select) }
                }
                mDatas[mPosition] = data
            }, {
                toast(it)
            })
        }
        //关注状态
        mViewModel.followResultBeans.observe(this) { resultState ->
            parseState(resultState, {
                //是否关注
                val popTextView = squareAdapter.getViewByPosition(mPosition, R.id.userAttentionLayout) ?: rvDynamic
                // When the row view is not available, the menu is anchored to the list itself.
                showFeatureMenu(popTextView, it.follow_status)
            }, {
                toast(it)
            })
        }
        //关注结果
        mViewModel.followResult.observe(this) { resultState ->
            parseState(resultState, SearchDynamicFragmentCreateObserverClosure4x1, SearchDynamicFragmentCreateObserverClosure4x2)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        val searchTv = view?.findViewById<TextView>(R.id.tvSearch)
        searchTv!!.setOnClickListener {
            KeyboardUtils.hideSoftInput(etSearch)
            // The text is trimmed, so input of only spaces counts as empty and sends no request.
            mContent = etSearch.text.toString().trim()
            if (mContent.isEmpty()) {
                toast("请输入搜索内容")
            } else {
                // A new search always restarts from the first page.
                mPage = 1
                swipeLayout.isRefreshing = true
                mViewModel.getDynamicSearch(mPage, mContent)
            }
        }
        squareAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val data = mDatas[position]
            mPosition = position
            when (view.id) {
                R.id.userAttentionLayout -> {//关注
                    mViewModel.isFollow(data.user_id)
                }
                R.id.avatarImg -> {//跳转直播间或个人详情
                    // Live authors open their live room with the live id and type. All others open
                    // the profile page.
                    if (data.is_live == 1) {
                        LivePlayerClientActivity.startActivity(mActivity,data.live_info.id.toString(),data.live_info.type)
                    } else PersonalDetailsActivity.actionStart(mActivity, data.user_id)
                }
                R.id.ivCover -> {//视频播放页
                    VideoPlayingActivity.actionStart(mActivity, data.image)
                }
                R.id.itemLikeTv -> {//点赞
                    // Any non-zero is_like is treated as already liked, so the click cancels it.
                    if (data.is_like != 0) {
                        mLikeState = 0
                        mViewModel.giveLike(data.id, 1, "cancel")
                    } else {
                        mLikeState = 1
                        mViewModel.giveLike(data.id, 1, "insert")
                    }
                }
                R.id.linkLayout -> {//自定义跳转
                    // An empty link is ignored without any message.
                    if (data.link_url.isNotEmpty())
                        CommonWebActivity.actionStart(mActivity, data.link_url)
                }

            }
        }
        // Reads the clicked item from the adapter rather than from mDatas.
        squareAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as DynamicListBean.Data
            //跳转动态详情页面
            DynamicDetailsActivity.actionStart(mActivity, data.id)
        }

    }

    /**
     *初始化recyclerView
     */
    private fun initRecycler() {

        rvDynamic.init(LinearLayoutManager(mActivity), squareAdapter)
        swipeLayout.setOnRefreshListener {
            // Refresh reuses the last submitted search text, even if the field has been edited
            // since.
            mPage = 1
            mViewModel.getDynamicSearch(mPage, mContent)
        }
        squareAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, and the error branch of the search observer
            // lowers it again on failure.
            mPage += 1
            mViewModel.getDynamicSearch(mPage, mContent)
        }
        squareAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * 显示功能菜单
     */
    fun showFeatureMenu(popTextView: View, followState: Int) {
        val popupMenu = PopupMenu(mActivity, popTextView)
        popupMenu.menuInflater.inflate(R.menu.menu_feature, popupMenu.menu)
        val menuItem = popupMenu.menu.findItem(R.id.follow)
        // A follow state of 0 means not followed, so the item offers to follow and sends "insert".
        // Any other value offers to unfollow and sends "cancel".
        if (followState == 0){
            menuItem.title ="关注"
        }else{
            menuItem.title ="取消关注"
        }
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.follow -> {//关注
                    // The row is taken from mPosition at the moment the menu item is chosen.
                    val user_id = squareAdapter.getItem(mPosition).user_id
                    if (followState == 0){
                        mViewModel.follow(user_id, "insert")
                    }else{
                        mViewModel.follow(user_id, "cancel")
                    }
                }
                R.id.inform-> {//举报
                    val id = squareAdapter.getItem(mPosition).id
                    // The report passes the post id, not the author's id.
                    ReportUserActivity.startActivity(mActivity,id.toString(),"1")
                } 
            }
            // Returning true marks the menu click as handled.
            true
        }
    }
}
