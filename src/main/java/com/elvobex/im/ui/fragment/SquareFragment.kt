/*
 * Shows a paged feed of posts under a header that holds a search entry, a row of topic tags and a
 * banner, and turns taps into view-model requests or screen launches. initView builds the list and
 * its header, then requests the topics and page 1. Paging state lives in mPage and the topic
 * filter in mTopicTitle. Refresh, load-more and topic taps reset or advance these before each
 * getDynamicList call. The feed observer fills the adapter and then copies its rows into mDatas,
 * which the child-click handler indexes by position; mPosition keeps the last tapped row for the
 * popup menu.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.data.MainTopicBean
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.DynamicDetailsActivity
import com.elvobex.im.ui.activity.HomeSearchActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.ReportUserActivity
import com.elvobex.im.ui.activity.TopicListActivity
import com.elvobex.im.ui.activity.VideoPlayingActivity
import com.elvobex.im.ui.adapter.DynamicListAdapter
import com.elvobex.im.ui.adapter.FlowTopicTagAdapter
import com.elvobex.im.viewmodel.MainViewModel
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.toast

// 广场界面
class SquareFragment : BaseFragment<MainViewModel>(){

    companion object {
        fun newInstance() = SquareFragment()
    }

    /**
     * Current page, starting at 1. Load-more increments it before requesting, and a failed later
     * page decrements it again.
     */
    var mPage = 1 // 页码
    /**
     * Stays -1 until a child view inside a row is tapped.
     */
    var mPosition = -1 // 选中数据
    /**
     * Holds the like state being requested, 0 for cancel and 1 for insert; it is set before the
     * result arrives.
     */
    var mLikeState = -1 // 点赞状态

    /**
     * Copy of the adapter's rows, rebuilt after every successful load so that positions match the
     * adapter.
     */
    val mDatas = mutableListOf<DynamicListBean.Data>()// 数据
    internal val squareAdapter: DynamicListAdapter by lazy(SquareFragmentSquareAdapterClosure2)  // 适配器
    internal val mTopicAdapter: FlowTopicTagAdapter by lazy { FlowTopicTagAdapter(mActivity) } // 话题适配器

    /**
     * An empty string means no topic filter. The 全部 tag also maps to empty.
     */
    private var mTopicTitle = "" // 话题
    val mTopicList = mutableListOf<MainTopicBean.Topic>() // 话题集合

    override fun layoutId() = R.layout.fragment_square

    /**
     * initRecycler must run before initFlowLayout, because ftlTopic is a lateinit assigned from
     * the header inside initRecycler. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        initFlowLayout()
        mViewModel.getMainTopic()
        mPage = 1
        mViewModel.getDynamicList("square", mPage, null, mTopicTitle)
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()

        squareAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val data = mDatas[position]
            mPosition = position
            when (view.id) {
                R.id.avatarImg -> { // 头像
                    // A poster who is live opens the live player with the live_info id and type.
                    // Otherwise the poster's profile opens.
                    if(data.is_live==1){
                        LivePlayerClientActivity.startActivity(mActivity,data.live_info.id.toString(),data.live_info.type)
                    }else{
                        PersonalDetailsActivity.actionStart(mActivity, data.user_id)
                    }

                }
                R.id.userAttentionLayout -> // 关注
                    mViewModel.isFollow(data.user_id)

                R.id.linkLayout -> // 链接
                    if (data.link_url.isNotEmpty())
                        CommonWebActivity.actionStart(mActivity, data.link_url)

                R.id.itemLikeTv -> // 点赞
                    if (data.is_like != 0) {
                        mLikeState = 0
                        mViewModel.giveLike(data.id, 1, "cancel")
                    } else {
                        mLikeState = 1
                        mViewModel.giveLike(data.id, 1, "insert")
                    }

                R.id.ivCover ->  // 播放
                    VideoPlayingActivity.actionStart(mActivity, data.image)
            }
        }

        // Reads the row from the adapter rather than from mDatas.
        squareAdapter.setNbOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as DynamicListBean.Data
            DynamicDetailsActivity.actionStart(mActivity, data.id)
        }

        // flSearch comes from the header view, so it is only set after initRecycler has run.
        flSearch.setOnClickListener {
            HomeSearchActivity.actionStart(mActivity)
        }
    }

    override fun createObserver() {
        // 获取动态广场数据
        mViewModel.dynamicListBeans.observe(this) { resultState ->
            parseState(resultState,{
                // Stops the refresh spinner; the failure branch does the same.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                val list = it.data
                if (list.isNullOrEmpty()) {
                    // An empty first page clears the list and shows the empty view. An empty later
                    // page only marks the end of loading.
                    if (mPage == 1) { // 第一页无数据
                        squareAdapter.setList(list)
                        requireView().findViewById<FrameLayout>(R.id.flEmpty).visibility = View.VISIBLE
                    } else { // 非第一页数据
                        squareAdapter.loadMoreModule.loadMoreEnd()
                        requireView().findViewById<FrameLayout>(R.id.flEmpty).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<FrameLayout>(R.id.flEmpty).visibility = View.GONE
                    // 当前页是否满一页数据
                    if (list.size < it.per_page) {
                        squareAdapter.loadMoreModule.loadMoreEnd()  // 没数据了
                    } else {
                        squareAdapter.loadMoreModule.loadMoreComplete()  // 加载完毕
                    }
                    // Page 1 replaces the list, including after a refresh or a topic change. Later
                    // pages append.
                    if (mPage == 1) {
                        squareAdapter.setList(list)
                    } else {
                        squareAdapter.addData(list)
                    }
                }
                // Resyncs mDatas with the adapter's full data after every successful load, empty
                // or not.
                if (mDatas.isNotEmpty()) mDatas.clear()
                if (squareAdapter.data.isNotEmpty()) mDatas.addAll(squareAdapter.data)
            }, {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // A failure on page 1 leaves mPage at 1. If page 3 fails, mPage drops back to 2,
                // so the next load-more asks for page 3 again.
                if (mPage != 1) {
                    mPage--
                    squareAdapter.loadMoreModule.loadMoreFail()
                }
                it.toast()
            })
        }

        // 点赞动作结果
        mViewModel.giveLikeResult.observe(this) { resultState ->
            parseState(resultState, SquareFragmentCreateObserverClosure2x1(this), SquareFragmentCreateObserverClosure2x2)
        }

        // 关注用户结果信息
        mViewModel.followResultBeans.observe(this) { resultState ->
            parseState(resultState, SquareFragmentCreateObserverClosure3x1(this), SquareFragmentCreateObserverClosure3x2)
        }

        // 关注用户动作结果
        mViewModel.followResult.observe(this) { resultState ->
            parseState(resultState, SquareFragmentCreateObserverClosure4x1, SquareFragmentCreateObserverClosure4x2)
        }

        // 获取话题列表
        mViewModel.mainTopicBeans.observe(this) { resultState ->
            parseState(resultState, SquareFragmentCreateObserverClosure5x1(this), SquareFragmentCreateObserverClosure5x2)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private lateinit var flSearch: FrameLayout
    private lateinit var ftlTopic: FlowTagLayout
    lateinit var squareBanner: SimpleImageBanner

    /**
     * The header is inflated against rvDynamic without being attached, so the parent's layout
     * params apply. It is then added through setHeaderView.
     */
    private fun initRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvDynamic).init(LinearLayoutManager(mActivity), squareAdapter)
        val inflater = LayoutInflater.from(mActivity)
        val headerView = inflater.inflate(R.layout.layout_square_header, requireView().findViewById<ViewGroup>(R.id.rvDynamic), false)
        squareAdapter.setHeaderView(headerView)
        flSearch = headerView.findViewById(R.id.flSearch)
        ftlTopic = headerView.findViewById(R.id.ftlTopic)
        squareBanner = headerView.findViewById(R.id.squareBanner)

        // Pull-to-refresh restarts from page 1 with the current topic filter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getDynamicList("square", mPage, null, mTopicTitle)
        }

        // Advances the page before the request; the failure path undoes this.
        squareAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getDynamicList("square", mPage, null, mTopicTitle)
        }

        squareAdapter.loadMoreModule.isAutoLoadMore = true

    }

    private fun initFlowLayout() {
        ftlTopic.adapter = mTopicAdapter
        ftlTopic.setOnTagClickListener { parent, view, position ->
            val headBean = mTopicList[position]
            // The last tag is not a filter and opens the topic list screen instead.
            if (position == mTopicList.size - 1) {
                // 跳转到话题列表页
                TopicListActivity.actionStart(mActivity, 1)
            } else {
                // Tapping the tag that is already selected does nothing, so no reload happens.
                if (headBean.select) return@setOnTagClickListener
                // Clears only the first selected tag found, which keeps at most one tag selected
                // at a time.
                for (item in mTopicList) {
                    if (item.select) {
                        item.select = false
                        break
                    }
                }
                headBean.select = true
                mTopicAdapter.notifyDataSetChanged()
                mTopicTitle = headBean.title
                if (headBean.title == "全部") mTopicTitle = ""
                // A new filter restarts paging, so the success path replaces the list instead of
                // appending.
                mPage = 1
                mViewModel.getDynamicList("square", mPage, null, mTopicTitle)
            }
        }
    }

    // 菜单功能
    fun showFeatureMenu(view: View, followState: Int) {
        // Builds a fresh menu on each call. A followState of 0 titles the follow item 关注; any
        // other value titles it 取消关注.
        val popupMenu = PopupMenu(mActivity, view)
        // 指定菜单文件
        popupMenu.menuInflater.inflate(R.menu.menu_feature, popupMenu.menu)
        val menuItem = popupMenu.menu.findItem(R.id.follow)
        if (followState == 0) {
            menuItem.title = "关注"
        } else {
            menuItem.title = "取消关注"
        }
        // The click listener is set after show. Clicks still reach it because they only arrive
        // after the user interacts.
        popupMenu.show() // 显示 PopupMenu
        // 设置菜单项点击监听器
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.follow ->  run {
                    // Acts on the row recorded in mPosition by the last child-view tap.
                    // followState chooses between insert and cancel.
                    val userID = squareAdapter.getItem(mPosition).user_id
                    if (followState == 0) {
                        mViewModel.follow(userID, "insert")
                    } else {
                        mViewModel.follow(userID, "cancel")
                    }
                }

                R.id.inform ->  run {
                    val id = squareAdapter.getItem(mPosition).id
                    // Reports the post by its id.
                    ReportUserActivity.startActivity(mActivity, id.toString(), "1")
                }
            }
            true
        }
    }

}
