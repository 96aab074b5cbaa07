/*
 * Shows one topic's page: a header with the topic's cover, title, intro, participant avatars and
 * join state, above a paged list of posts requested with the topic title. The topic arrives as a
 * Parcelable extra written by actionStart. initView builds the header through initRecycler before
 * filling it, then requests page 1. Taps in the list and header call MainViewModel methods, and
 * createObserver passes each resulting LiveData state through parseState to a pair of handlers.
 * mPage, mPosition and mLikeState keep the paging and the tapped item between the click handlers
 * and later steps such as showFeatureMenu.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.BarUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.data.TopicListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.adapter.DynamicListAdapter
import com.elvobex.im.ui.adapter.TopicPeopleListAdapter
import com.elvobex.im.viewmodel.MainViewModel
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage

class TopicMainActivity :BaseActivity<MainViewModel>(){

    companion object{
        /**
         * Stores the topic under DATA. initView reads it back with a non-null assertion, so
         * starting this activity any other way without that extra fails there.
         */
        fun actionStart(context: Context, data: TopicListBean.Data){
            val intent = Intent(context,TopicMainActivity::class.java)
            intent.putExtra(DATA,data)
            context.startActivity(intent)
        }
        private const val DATA = "data"
    }

    override fun layoutId(): Int {
        return R.layout.activity_topic_main
    }

    /**
     * These header views live inside the list's header layout, not the activity layout. They are
     * only assigned in initRecycler, so any use before it runs throws an uninitialized-property
     * error.
     */
    private lateinit var mIvBack:ImageView
    private lateinit var mIvBg:ImageView
    private lateinit var mIvHead:ImageView
    private lateinit var mTvTitle:TextView
    private lateinit var mTvIntro:TextView
    private lateinit var mRvPeople:RecyclerView
    private lateinit var mTvDiscussNums:TextView
    lateinit var mFlJoin:FrameLayout
    lateinit var mTvJoin:TextView
    lateinit var mIvJoin:ImageView

    lateinit var mData:TopicListBean.Data

    /**
     * Created on first access. initRecycler is the first to touch it, when it attaches it to the
     * list.
     */
    val squareAdapter: DynamicListAdapter by lazy(TopicMainActivitySquareAdapterClosure2)

    /**
     * Page number sent with each list request. It is reset to 1 on first load and on
     * pull-to-refresh, and raised by one per load-more, so two load-mores after a refresh request
     * page 3.
     */
    var mPage = 1
    /**
     * Index of the last list item whose child view was tapped, or -1 before any tap.
     * showFeatureMenu reads it to choose the post to follow or report.
     */
    var mPosition = -1
    /**
     * The like state being requested: 0 when cancelling a like, 1 when adding one, -1 before any
     * like tap.
     */
    var mLikeState = -1
    val mDatas = mutableListOf<DynamicListBean.Data>()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        // Must run first: it inflates the header and assigns the lateinit views used by the
        // following lines.
        initRecycler()
        mIvBg.showNormalImage(R.drawable.ic_topic_main_bg)

        mIvBack.setOnClickListener {
            onBackPressed()
        }

        val data = intent.getParcelableExtra<TopicListBean.Data>(DATA)
        mData = data!!
        mIvHead.showNormalImage(mData.cover)
        mTvTitle.text = mData.title
        mTvIntro.text = mData.intro
        mTvDiscussNums.text = "共${mData.people_num}人参与讨论"

        val topicPeopleListAdapter = TopicPeopleListAdapter()
        mRvPeople.init(LinearLayoutManager(this,RecyclerView.HORIZONTAL,false),topicPeopleListAdapter)
        topicPeopleListAdapter.setList(mData.people_list)

        // Only is_join equal to 1 counts as joined. Any other value shows the join styling with
        // the icon visible.
        if (mData.is_join == 1){
            mFlJoin.background = ContextCompat.getDrawable(this,R.drawable.shape_topic_list_bg1)
            mTvJoin.text = "已加入"
            mTvJoin.setTextColor(ContextCompat.getColor(this,R.color.color_deep_red7))
            mIvJoin.visibility = View.GONE
        }else{
            mFlJoin.background = ContextCompat.getDrawable(this,R.drawable.shape_topic_list_bg)
            mTvJoin.text = "加入"
            mTvJoin.setTextColor(ContextCompat.getColor(this,R.color.white))
            mIvJoin.visibility = View.VISIBLE
        }

        // Resets paging so the first request always asks for page 1 of the "square" list, with the
        // topic title as the last argument.
        mPage = 1
        //获取动态列表
        mViewModel.getDynamicList("square",mPage,null, mData.title)
    }

    /**
     * The message is ignored; a plain loading dialog is shown.
     */
    override fun showLoading(message: String) {
        this.showLoadingDialog()
    }

    override fun dismissLoading() {
        this.dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        // The item is taken from mDatas by the adapter position, while the item-click listener
        // below reads it from the adapter itself. The position is saved in mPosition before the
        // view is matched.
        squareAdapter.setNbOnItemChildClickListener { _, view, position ->
            val data = mDatas[position]
            mPosition = position
            when (view.id) {
                R.id.linkLayout -> {
                    // An empty link opens nothing.
                    if (data.link_url.isNotEmpty()){
                        CommonWebActivity.actionStart(this@TopicMainActivity, data.link_url)
                    }
                }
                R.id.itemLikeTv -> {
                    // Any non-zero is_like is treated as liked, so the tap cancels the like; only
                    // 0 sends an insert.
                    if (data.is_like != 0) {
                        //取消点赞
                        mLikeState = 0
                        mViewModel.giveLike(data.id, 1, "cancel")
                    } else {
                        //点赞
                        mLikeState = 1
                        mViewModel.giveLike(data.id, 1, "insert")
                    }
                }
                R.id.avatarImg -> {
                    // A user with is_live equal to 1 opens that user's live room, using the live
                    // info id as a string. Otherwise it opens the user's profile.
                    if (data.is_live == 1){
                        LivePlayerClientActivity.startActivity(
                            this@TopicMainActivity, data.live_info.id.toString(), data.live_info.type
                        )
                    }else{
                        PersonalDetailsActivity.actionStart(this, data.user_id)
                    }
                }
                R.id.ivCover -> VideoPlayingActivity.actionStart(
                    this, data.image
                )
                R.id.userAttentionLayout -> mViewModel.isFollow(data.user_id)
            }
        }
        squareAdapter.setNbOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as DynamicListBean.Data
            DynamicDetailsActivity.actionStart(this, data.id)
        }
        mFlJoin.setOnClickListener {
            // Sends the join request whatever the current join state; the header's join styling is
            // only set in initView.
            mViewModel.joinTopic(mData.id)
        }
    }

    override fun createObserver() {
        // Each LiveData state goes to parseState with a success handler and an error handler.
        // Handlers built with this can reach the activity's fields.
        mViewModel.dynamicListBeans.observe(this, Observer { resultState ->
            parseState(resultState, TopicMainActivityCreateObserverClosure1x1(this), TopicMainActivityCreateObserverClosure1x2(this))
        })

        mViewModel.giveLikeResult.observe(this, Observer { resultState ->
            parseState(resultState, TopicMainActivityCreateObserverClosure2x1(this), TopicMainActivityCreateObserverClosure2x2)
        })

        mViewModel.followResultBeans.observe(this, Observer { resultState ->
            parseState(resultState, TopicMainActivityCreateObserverClosure3x1(this), TopicMainActivityCreateObserverClosure3x2)
        })

        mViewModel.followResult.observe(this, Observer { resultState ->
            parseState(resultState, TopicMainActivityCreateObserverClosure4x1, TopicMainActivityCreateObserverClosure4x2)
        })

        mViewModel.joinTopicBeans.observe(this, Observer { resultState ->
            parseState(resultState, TopicMainActivityCreateObserverClosure5x1(this), TopicMainActivityCreateObserverClosure5x2)
        })
    }

    private fun initRecycler() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvDynamic)

        //初始化列表
        recyclerView.init(LinearLayoutManager(this), squareAdapter)
        // Passing the list as parent gives the header that parent's layout params. attachToRoot
        // false leaves attaching to the adapter, which adds it as a header.
        val headerView = LayoutInflater.from(this).inflate(R.layout.layout_topic_main_header,findViewById(R.id.rvDynamic),false)
        squareAdapter.addHeaderView(headerView)

        mIvBack = headerView.findViewById(R.id.ivBack)
        mIvBg = headerView.findViewById(R.id.ivBg)
        mIvHead = headerView.findViewById(R.id.ivHead)
        mTvTitle = headerView.findViewById(R.id.tvTitle)
        mFlJoin = headerView.findViewById(R.id.flJoin)
        mIvJoin = headerView.findViewById(R.id.ivJoin)
        mTvJoin = headerView.findViewById(R.id.tvJoin)
        mTvIntro = headerView.findViewById(R.id.tvIntro)
        mRvPeople = headerView.findViewById(R.id.rvPeople)
        mTvDiscussNums = headerView.findViewById(R.id.tvDiscussNums)

        val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            //获取动态列表
            mViewModel.getDynamicList("square",mPage,null, mData.title)
        }

        //初始化上啦加载
        squareAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            mViewModel.getDynamicList("square",mPage,null, mData.title)
        }
        //设置自动加载
        squareAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * 显示三点menu菜单
     * @param view View
     * @param followState Int
     */
    fun showFeatureMenu(view: View, followState:Int) {
        val popup = PopupMenu(this, view)
        popup.menuInflater.inflate(R.menu.menu_feature, popup.menu)
        val menuItem = popup.menu.findItem(R.id.follow)
        // A followState of 0 means not yet followed: the item shows the follow title and sends
        // "insert". Any other value shows the unfollow title and sends "cancel".
        if (followState == 0){
            menuItem.title = "关注"
        }else{
            menuItem.title = "取消关注"
        }
        popup.show()
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                //关注
                R.id.follow -> {
                    // Uses the position saved by the last child-view tap, not a position passed to
                    // this method.
                    val bean = squareAdapter.getItem(mPosition)
                    if (followState == 0){
                        mViewModel.follow(bean.user_id, "insert")
                    }else{
                        mViewModel.follow(bean.user_id, "cancel")
                    }
                }
                //举报
                R.id.inform -> {
                    val bean = squareAdapter.getItem(mPosition)
                    ReportUserActivity.startActivity(
                        this@TopicMainActivity, bean.id.toString(), "1"
                    )
                }
                else -> {
                }
            }
            // Returning true marks the menu click as handled.
            true
        }
    }
}
