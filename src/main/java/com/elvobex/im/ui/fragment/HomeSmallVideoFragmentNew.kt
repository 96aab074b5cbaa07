/*
 * Runs a vertically paged short-video feed: a snap helper turns each settled page into a playback
 * start on one shared TXVodPlayer, which is re-bound to that item's video view, and the next page
 * is requested when the last item is reached. The "type" argument chooses the followed feed (0) or
 * the general feed (any other value). Comments open in a bottom dialog with refresh and load-more;
 * replies are written in ReplyDialogActivity and come back through onActivityResult to be sent.
 * Sharing opens a platform picker and hands a web link to the Umeng ShareAction, and ViewModel
 * results are routed through parseState in createObserver.
 */
package com.elvobex.im.ui.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.base.XApp
import com.elvobex.im.data.ShortVideoListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.ReplyDialogActivity
import com.elvobex.im.ui.adapter.HomeSmallVideoAdapter
import com.elvobex.im.ui.adapter.ShortVideoCommentAdapter
import com.elvobex.im.ui.adapter.ShortVideoCommentSecondAdapter
import com.elvobex.im.viewmodel.LiveViewModel
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.fragment_new_home_small_video.*
import unnamed.init
import unnamed.setNbOnItemClickListener

/**
 * The fragment is its own ITXVodPlayListener, so every player event for whichever item is playing
 * arrives in onPlayEvent here.
 */
class HomeSmallVideoFragmentNew : BaseFragment<LiveViewModel>(), ITXVodPlayListener {

    /**
     * Index of the currently snapped item; the same index is used in the adapter and in
     * mShortVideoListBeans, so the two must stay in step.
     */
    internal var mPosition = 0
    internal val mHomeSmallVideoAdapter: HomeSmallVideoAdapter by lazy(HomeSmallVideoFragmentNewMHomeSmallVideoAdapterClosure2)
    /**
     * Feed items addressed by adapter position in the click handlers, startPlay2, showComment and
     * share; a position past its end throws.
     */
    internal val mShortVideoListBeans = mutableListOf<ShortVideoListBean.Data>()

    /**
     * Feed page number: lazyLoadData resets it to 1 and the snap callback increments it before
     * asking for the next page.
     */
    internal var mPage = 1

    //评论
    internal val mShortVideoCommentAdapter: ShortVideoCommentAdapter by lazy(HomeSmallVideoFragmentNewMShortVideoCommentAdapterClosure2)
    /**
     * Comment page number: reset to 1 when the dialog opens or is refreshed, incremented by
     * load-more.
     */
    internal var mCommentPage = 1
    /**
     * Draft text passed to ReplyDialogActivity; cleared when the dialog opens or a first-level
     * comment is tapped, and replaced by the returned "replyContent".
     */
    internal var mReplyContent = ""
    internal var mCommentType = 0
    /**
     * Both stay -1 until a comment or nested reply is tapped; they then hold the tapped indexes in
     * the comment adapter and its nested reply list.
     */
    internal var mCommentFirstPosition = -1
    internal var mCommentSecondPosition = -1
    internal var mCurrentCommentTotal = 0

    /**
     * Created lazily on the main looper, so the delayed tap messages sent below are handled on the
     * UI thread.
     */
    private val mHandler by lazy { HomeSmallVideoFragmentNewMHandlerClosure2x1(this, Looper.getMainLooper()) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give 0, which picks the followed feed in lazyLoadData and the snap
        // callback.
        mType = arguments?.getInt(TYPE) ?: 0

        // The snap helper attached in initListener relies on this vertical LinearLayoutManager to
        // report one settled item at a time.
        mRecyclerView.init(LinearLayoutManager(mActivity), mHomeSmallVideoAdapter)

        initPlayBtnAnimator()

        // The player is built only once; onDestroy sets it back to null, so a later initView
        // builds a new one.
        if (mTXVodPlayer == null) {
            mTXVodPlayer = TXVodPlayer(mActivity)
            mTXVodPlayer?.setRenderRotation(0)
            val config = TXVodPlayConfig()
            val externalCacheDir = XApp.getInstance().externalCacheDir
            config.setCacheFolderPath(externalCacheDir?.absolutePath + "/chatCache")
            // The disk cache under the external cache directory holds at most 10 items.
            config.setMaxCacheItems(10)
            mTXVodPlayer?.setConfig(config)
            // With autoplay off, startPlay only prepares the URL; playback depends on a later
            // resume(), such as the ones made in onPlayEvent.
            mTXVodPlayer?.setAutoPlay(false)
        }
    }

    /**
     * Time of the last single tap on sv_video_up, used to detect a second tap within 300 ms.
     */
    private var firstPressedTime = 0L
    /**
     *  初始化监听
     */
    override fun initListener() {
        super.initListener()
        // The callback gets the adapter position the pager settled on, with snapping aligned to
        // the bottom edge.
        GravityPagerSnapHelper(Gravity.BOTTOM) { i ->
            if (mPosition == i) {
                return@GravityPagerSnapHelper
            }
            mPosition = i

            if (mType == 1) {
                // Only the general feed (mType 1) asks whether the author of the new item is
                // already followed.
                mViewModel.isFollow(mShortVideoListBeans[mPosition].user_id)
            }

            startPlay(mPosition)

            // Reaching the last item loads the next page; with 10 items loaded, settling on index
            // 9 raises mPage to 2 and requests that page from the feed chosen by mType.
            if (mPosition == mShortVideoListBeans.size - 1) {
                mPage++

                if (mType == 0) {
                    mViewModel.getFollowShortVideoList(mPage)
                } else {
                    mViewModel.getShortVideoList(mPage)
                }
            }
        }.attachToRecyclerView(mRecyclerView)

        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, bFromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // While the thumb is dragged, progress events in onPlayEvent are ignored so the
                // bar does not jump under the finger.
                mStartSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The bar's max and progress come from the player's own progress values, so the
                // thumb value is passed to seek unchanged.
                mTXVodPlayer?.seek(seekBar.progress)
                // Stamping the release time makes onPlayEvent skip progress updates for the next
                // 500 ms, letting the seek take effect first.
                mTrackingTouchTS = System.currentTimeMillis()
                mStartSeek = false
            }
        })

        mHomeSmallVideoAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //点赞
                R.id.sv_video_up -> {
                    // Taps at 0 ms and 200 ms: the first schedules message 1 for 310 ms; the
                    // second, being under 300 ms later, cancels message 1 and sends message 2 at
                    // once. A lone tap lets message 1 fire after 310 ms.
                    if (System.currentTimeMillis() - firstPressedTime < 300L) {
                        mHandler.removeMessages(1)
                        mHandler.sendEmptyMessage(2)
                    } else {
                        firstPressedTime = System.currentTimeMillis()
                        mHandler.sendEmptyMessageDelayed(1, 310L)
                    }
                }
                //直播
                R.id.flLive-> {
                    // Opens the live room linked to this item, using its live_info id as a string
                    // together with its type.
                    val data = mShortVideoListBeans[position]
                    LivePlayerClientActivity.startActivity(mActivity, data.live_info.id.toString(), data.live_info.type)
                }
                //主播头像
                R.id.ivPersonHead -> {
                    val data = mShortVideoListBeans[position]
                    // While the author is live (is_live 1) the avatar opens the live room;
                    // otherwise it opens the author's profile.
                    if (data.is_live == 1) {
                        LivePlayerClientActivity.startActivity(mActivity, data.live_info.id.toString(), data.live_info.type)
                    } else {
                        PersonalDetailsActivity.actionStart(mActivity, data.user_id)
                    }
                }
                //评论
                R.id.ivMassage -> {
                    showComment()
                }
                //分享
                R.id.ivShare -> {
                    share()
                }
                //关注
                R.id.ivAttention -> {
                    val data = mShortVideoListBeans[position]
                    // Follows the item's author with the "insert" action; the result arrives
                    // through followResult or followResultBeans.
                    mViewModel.follow(data.user_id, "insert")
                }
                //点赞
                R.id.ivLike -> {
                    val data = mShortVideoListBeans[position]
                    // is_like 0 sends a like, any other value sends an unlike, both with the
                    // "shortvideo" kind and the item's dynamic_id.
                    if (data.is_like == 0) {
                        mViewModel.doLikeShortVideo(data.dynamic_id, "shortvideo")
                    } else {
                        mViewModel.unDoLikeShortVideo(data.dynamic_id, "shortvideo")
                    }
                }
            }
        }

        // Tapping a first-level comment starts a reply to it with an empty draft.
        mShortVideoCommentAdapter.setNbOnItemClickListener { adapter, view, position ->
            mCommentFirstPosition = position
            mReplyContent = ""
            val item = mShortVideoCommentAdapter.getItem(mCommentFirstPosition)
            // All reply screens share request code SHORT_VIDEO_COMMENT_ID; the second argument is
            // 1, 2 or 3 to tell the three entry points apart, here 2 for a first-level comment.
            ReplyDialogActivity.actionStartForResult(this, 2, SHORT_VIDEO_COMMENT_ID, mReplyContent, item.user_nickname, item.reply_id)
        }

        mShortVideoCommentAdapter.setOnSecondItemClickListener(object : ShortVideoCommentAdapter.OnSecondItemClickListener {
            override fun onClick(
                secondAdapter: ShortVideoCommentSecondAdapter,
                secondView: View,
                firstPosition: Int,
                secondPosition: Int
            ) {
                mCommentFirstPosition = firstPosition
                mCommentSecondPosition = secondPosition
                val item = mShortVideoCommentAdapter.getItem(mCommentFirstPosition)
                // Entry point 3 replies to a nested reply; the nickname and reply_id come from
                // reply_list.data at the nested index, and the !! assertions throw if either list
                // is null.
                ReplyDialogActivity.actionStartForResult(this@HomeSmallVideoFragmentNew, 3, SHORT_VIDEO_COMMENT_ID, mReplyContent, item.reply_list!!.data!![mCommentSecondPosition].user_nickname, item.reply_list!!.data!![mCommentSecondPosition].reply_id)
            }
        })

        // The tapped row is recorded as mCommentFirstPosition before the like call, so it is set
        // when the result comes back.
        mShortVideoCommentAdapter.setOnItemChildClickListener { adapter, view, position ->
            mCommentFirstPosition = position
            val item = mShortVideoCommentAdapter.getItem(position)
            when (view.id) {
                R.id.ivDianzan -> {
                    // is_like 0 likes the comment, any other value unlikes it, keyed by reply_id.
                    if (item.is_like == 0) {
                        mViewModel.doLikeShortVideoComment(item.reply_id)
                    } else {
                        mViewModel.unDoLikeShortVideoComment(item.reply_id)
                    }
                }
            }
        }
    }

    /**
     * Feed type from arguments, set in initView; 0 is the followed feed.
     */
    private var mType = 0

    /**
     * Both branches reset to page 1 and differ only in the request: followed videos for mType 0,
     * the general list otherwise.
     */
    override fun lazyLoadData() {
        if (mType == 0) {
            mPage = 1
            mViewModel.getFollowShortVideoList(mPage)
        } else {
            mPage = 1
            mViewModel.getShortVideoList(mPage)
        }
    }

    /**
     * 创建LiveData数据观察者
     */
    override fun createObserver() {
        // Each LiveData is observed with the fragment as lifecycle owner, and parseState splits
        // its state between the success handler and the failure handler passed after it.
        mViewModel.shortVideoListBeans.observe(this) {
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure1x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure1x2(this@HomeSmallVideoFragmentNew)
            )
        }

        mViewModel.followShortVideoListBeans.observe(this) {
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure2x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure2x2(this@HomeSmallVideoFragmentNew)
            )
        }

        mViewModel.shortVideoLikeBeans.observe(this) {
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure3x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure3x2
            )
        }

        mViewModel.unDoLikeShortVideoBeans.observe(this) {
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure4x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure4x2
            )
        }

        mViewModel.doLikeShortVideoCommentResult.observe(this) {
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure5x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure5x2
            )
        }
        mViewModel.unDoLikeShortVideoCommentResult.observe(this) {
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure6x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure6x2
            )
        }

        mViewModel.followResultBeans.observe(this){
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure7x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure7x2
            )
        }

        mViewModel.followResult.observe(this){
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure8x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure8x2
            )
        }

        mViewModel.shortVideoCommentBeans.observe(this){
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure9x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure9x2(this@HomeSmallVideoFragmentNew)
            )
        }

        mViewModel.sendShortVideoCommentResult.observe(this){
            parseState(
                it,
                HomeSmallVideoFragmentNewCreateObserverClosure10x1(this@HomeSmallVideoFragmentNew),
                HomeSmallVideoFragmentNewCreateObserverClosure10x2
            )
        }
    }

    /**
     * 打开等待框
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    /**
     * 关闭等待框
     */
    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * The player and video view are resumed together with the fragment and paused in onPause, so
     * playback stops while the fragment is hidden.
     */
    override fun onResume() {
        super.onResume()
        resume()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * Playback is stopped and the last frame cleared before the view is destroyed and both
     * references dropped, so no later call reaches a released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlay(true)
        mTXCloudVideoView?.onDestroy()
        mTXCloudVideoView = null
        mTXVodPlayer = null
    }


    private var mIvCover: ImageView? = null
    internal var mTXVodPlayer: TXVodPlayer? = null

    private var mTXCloudVideoView: TXCloudVideoView? = null

    private var mTrackingTouchTS: Long = 0
    private var mStartSeek = false

    internal var mPlayBtnAnimator: ObjectAnimator? = null

    /**
     * Gives mPlayerIvPause a 150 ms pop-in: scale runs from 4 to 0.8 to 1 on both axes while alpha
     * rises from 0 to 1, with an accelerating curve.
     */
    private fun initPlayBtnAnimator() {
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this@HomeSmallVideoFragmentNew.mPlayerIvPause,
            PropertyValuesHolder.ofFloat("scaleX", 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        )
        mPlayBtnAnimator?.duration = 150
        mPlayBtnAnimator?.interpolator = AccelerateInterpolator()
    }

    /**
     * 开始播放视频
     */
    internal fun startPlay(position: Int) {
        // Rewinds, pauses and stops the previous video with its last frame cleared, so the old
        // picture does not show in the next item.
        if (mTXVodPlayer != null) {
            mTXVodPlayer?.seek(0)

            mTXVodPlayer?.pause()
            mTXVodPlayer?.stopPlay(true)
        }

        // The previous item's cover is shown again; onPlayEvent hides the current cover once its
        // player reports event 2003.
        if (mIvCover != null) {
            mIvCover?.visibility = View.VISIBLE
        }
        hidePlayBtn()
        // Playing is deferred 100 ms so the RecyclerView can settle and lay out the new holder
        // before startPlay2 looks it up.
        mRecyclerView.postDelayed({
            /**
             * 可见  开始播放
             */
            startPlay2(position)
        }, 100)
    }

    private fun startPlay2(position: Int) {
        // If no holder is bound for the position yet, nothing is played and the cover stays
        // visible.
        val holder = mRecyclerView.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            // Both views are looked up at mPosition and cast directly, so a missing view throws
            // instead of returning null.
            mTXCloudVideoView = mHomeSmallVideoAdapter.getViewByPosition(
                mPosition,
                R.id.mTXCloudVideoView
            ) as TXCloudVideoView
            mIvCover = mHomeSmallVideoAdapter.getViewByPosition(
                mPosition,
                R.id.mIvCover
            ) as ImageView

            // A 1920x1080 item (wider than tall) uses render mode 1, while 720x1280 or a square
            // 1080x1080 uses mode 0.
            if (mShortVideoListBeans[mPosition].video_detail.extra_info.width > mShortVideoListBeans[mPosition].video_detail.extra_info.height) {
                mTXVodPlayer?.setRenderMode(1)
            } else {
                mTXVodPlayer?.setRenderMode(0)
            }

            // The listener and target view are set before startPlay, so the first events of the
            // new URL already reach this fragment and its view.
            mTXVodPlayer?.setVodListener(this@HomeSmallVideoFragmentNew)
            val videourl = mShortVideoListBeans[mPosition].video_detail.videourl
            mTXVodPlayer?.setPlayerView(mTXCloudVideoView)
            mTXVodPlayer?.startPlay(videourl)
        }
    }


    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        when (event) {
            2009 -> {
                param.getInt("EVT_PARAM1")
                param.getInt("EVT_PARAM2")
            }
            // 播放结束后从头循环
            2006 -> {
                // The video is resumed and the bar moved back to the start.
                mTXVodPlayer?.resume()
                if (mSeekBar != null) {
                    mSeekBar.progress = 0
                }
            }
            2003 -> mIvCover?.visibility = View.GONE
            2013 -> {
                // Resuming here is what starts a prepared video, since autoplay is off.
                mTXVodPlayer?.resume()
            }
            2004 -> hidePlayBtn()
            2005 -> {
                // Progress updates are skipped while dragging and within 500 ms of the last
                // accepted update or of releasing the thumb; stamping now limits updates to about
                // two per second.
                if (mStartSeek) {
                    return
                }

                val now = System.currentTimeMillis()
                // abs() also covers a clock that moved backwards, which would otherwise block
                // updates until it catches up.
                if (Math.abs(now - mTrackingTouchTS) < 500) {
                    return
                }
                mTrackingTouchTS = now

                val progress = param.getInt("EVT_PLAY_PROGRESS")
                val duration = param.getInt("EVT_PLAY_DURATION")
                val playableDuration = param.getInt("EVT_PLAYABLE_DURATION_MS")

                if (mSeekBar != null) {
                    // progress and max come from the player's progress values, and
                    // secondaryProgress shows how far the video is buffered.
                    mSeekBar.progress = progress
                    mSeekBar.secondaryProgress = playableDuration
                    mSeekBar.max = duration
                }
            }
        }
    }

    override fun onNetStatus(p0: TXVodPlayer, p1: Bundle) {
    }

    /**
     * Only changes visibility when it differs, avoiding redundant layout passes.
     */
    internal fun showPlayBtn() {
        if (mPlayerIvPause != null) {
            if (mPlayerIvPause!!.visibility != View.VISIBLE) {
                mPlayerIvPause!!.visibility = View.VISIBLE
            }
        }
    }

    private fun hidePlayBtn() {
        if (mPlayerIvPause != null) {
            if (mPlayerIvPause!!.visibility == View.VISIBLE) {
                mPlayerIvPause!!.visibility = View.GONE
            }
        }
    }

    /**
     * Each call is null-checked because the view exists only after startPlay2 binds an item, and
     * the player is null after onDestroy.
     */
    internal fun resume() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView!!.onResume()
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer!!.resume()
        }
    }

    internal fun pause() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView!!.onPause()
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer!!.pause()
        }
    }

    /**
     * clearLastFrame true also blanks the view; onDestroy passes true.
     */
    private fun stopPlay(clearLastFrame: Boolean) {
        mTXVodPlayer?.stopPlay(clearLastFrame)
    }


    /**
     * These point at the views of the most recently opened comment dialog and are replaced each
     * time showComment runs.
     */
    private var mReplyDialogRecyclerView: RecyclerView? = null
    internal var mReplyDialogRefresh: SwipeRefreshLayout? = null
    internal var mReplyDialogTitle: TextView? = null


    /**
     * Each call inflates a new dialog, but the single mShortVideoCommentAdapter is reused, so its
     * old rows remain until the new page 1 arrives.
     */
    private fun showComment() {
        mReplyContent = ""
        val dialog = Dialog(mActivity, R.style.BottomDialog2)
        val contentView = LayoutInflater.from(mActivity).inflate(R.layout.reply_dialog, null)
        dialog.setContentView(contentView)
        val window = dialog.window
        window?.let {
            // The window takes the full screen width with its padding cleared and sits at the
            // bottom, so the sheet spans edge to edge.
            it.setLayout(it.context.resources.displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        dialog.show()

        mReplyDialogRecyclerView = contentView.findViewById(R.id.reply_dialog_recycler_view)
        mReplyDialogRefresh = contentView.findViewById(R.id.reply_dialog_refresh)

        contentView.findViewById<FrameLayout>(R.id.reply_dialog_et).setOnClickListener {
            // Entry point 1 writes a new top-level comment: empty nickname and reply_id 0.
            ReplyDialogActivity.actionStartForResult(this, 1, SHORT_VIDEO_COMMENT_ID, mReplyContent, "", 0)
        }

        contentView.findViewById<ImageView>(R.id.reply_dialog_cancel).setOnClickListener {
            dialog.dismiss()
        }

        mReplyDialogTitle = contentView.findViewById(R.id.reply_dialog_title)

        initCommentRecycler()

        mCommentPage = 1
        // Page 1 of comments for the current item is requested by its dynamic_id; the same call is
        // made on refresh.
        mViewModel.getShortVideoCommentList(mCommentPage, mShortVideoListBeans[mPosition].dynamic_id, 1)
    }


    /**
     * Runs on every dialog open and re-attaches the shared adapter to the new RecyclerView,
     * replacing the refresh and load-more listeners.
     */
    private fun initCommentRecycler() {
        mReplyDialogRecyclerView?.let {
            it.init(LinearLayoutManager(mActivity), mShortVideoCommentAdapter)
        }

        mReplyDialogRefresh?.setOnRefreshListener {
            mCommentPage = 1
            mViewModel.getShortVideoCommentList(mCommentPage, mShortVideoListBeans[mPosition].dynamic_id, 1)
        }

        // Load-more increments mCommentPage before asking for the following page of the current
        // item.
        mShortVideoCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            mCommentPage++
            mViewModel.getShortVideoCommentList(mCommentPage, mShortVideoListBeans[mPosition].dynamic_id, 1)
        }

        mShortVideoCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed replies are ignored, leaving mReplyContent as it was.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode){
            SHORT_VIDEO_COMMENT_ID -> {
                // Null data leaves type null, which is never 2, so nothing is sent.
                val type = data?.getIntExtra("type", 1)
                mReplyContent = data?.getStringExtra("replyContent") ?: ""
                mCommentType = data?.getIntExtra("comment_type", 0) ?: 0
                val reply_id = data?.getIntExtra("reply_id", 0)
                // Only type 2 sends a comment; the returned text and comment_type are stored first
                // either way.
                if (type == 2) {
                    // reply_id 0 posts a top-level comment on the current item; for example 57
                    // posts a reply to comment 57.
                    if (reply_id == 0)
                        mViewModel.sendShortVideoComment(mShortVideoListBeans[mPosition].dynamic_id, mReplyContent)
                    else
                        mViewModel.sendShortVideoComment(mShortVideoListBeans[mPosition].dynamic_id, mReplyContent, reply_id)
                }
            }
        }
    }

    /**
     * Share target and content; share() fills the link, description and thumbnail from the current
     * item, and the platform defaults to WEIXIN until a button chooses one.
     */
    private var mShare_meidia: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
    private var mLink = ""
    private var mIconLink = ""
    private var mDesc = ""
    /**
     * Captures the current item's video URL, text and cover before the dialog opens, so sharing
     * uses the item on screen at that moment.
     */
    private fun share() {
        val data = mShortVideoListBeans[mPosition]
        mLink = data.video_detail.videourl
        mDesc = data.content
        mIconLink = data.video_detail.cover_img
        val layout: View = layoutInflater.inflate(R.layout.share_dialog2, null)
        val alertDialog = AlertDialog.Builder(
            activity,
            R.style.BottomDialog
        ).create()
        // The dialog is shown before its window gets the custom layout and bottom gravity, because
        // these are set on the window directly.
        alertDialog.show()
        //获得dialog的window窗口
        val window = alertDialog.window
        window?.let {
            it.setContentView(layout) //设置窗口内容为xml布局
            it.setWindowAnimations(R.style.BottomDialog_Animation) //添加动画
            //获得window窗口的属性
            val lp = it.attributes
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.BOTTOM)
            //将属性设置给窗口
            it.attributes = lp
        }
        // The four platform buttons share one listener, and cancel only dismisses the dialog.
        val wx = layout.findViewById<TextView>(R.id.btn_share_wx)
        val circle = layout.findViewById<TextView>(R.id.btn_share_circle)
        val qq = layout.findViewById<TextView>(R.id.btn_share_qq)
        val qzone = layout.findViewById<TextView>(R.id.btn_share_qzone)
        val cancle = layout.findViewById<TextView>(R.id.btn_share_cancle)
        wx.setOnClickListener(mShareBtnClickListen)
        circle.setOnClickListener(mShareBtnClickListen)
        qq.setOnClickListener(mShareBtnClickListen)
        qzone.setOnClickListener(mShareBtnClickListen)
        cancle.setOnClickListener { alertDialog.dismiss() }
    }

    /**
     * Maps the tapped button to a SHARE_MEDIA platform and starts sharing at once; an unmatched id
     * keeps the previous platform.
     */
    private val mShareBtnClickListen =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.btn_share_circle -> {
                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE
                }
                R.id.btn_share_qq -> {
                    mShare_meidia = SHARE_MEDIA.QQ
                }
                R.id.btn_share_qzone -> {
                    mShare_meidia = SHARE_MEDIA.QZONE
                }
                R.id.btn_share_wx -> {
                    mShare_meidia = SHARE_MEDIA.WEIXIN
                }
            }
            startShare()
        }


    /**
     * 开启分享
     */
    private fun startShare() {
        // Shares a web link built from mLink with the cover as thumbnail and mDesc as description,
        // reporting back through umShareListener.
        val action = ShareAction(activity)
        val web = UMWeb(mLink)
        web.setThumb(UMImage(mActivity, mIconLink))
        // The title is a fixed string, not taken from the item.
        web.title = "示例标题"
        web.description = mDesc
        action.withMedia(web)
        action.setCallback(umShareListener)
        action.setPlatform(mShare_meidia).share()
    }

    private val umShareListener: UMShareListener = HomeSmallVideoFragmentNewUmShareListenerClosure()

    companion object {
        private const val TYPE = "type"

        // Stores type under the "type" key, which initView reads back into mType.
        fun newInstance(type: Int): HomeSmallVideoFragmentNew {
            val hsvfn = HomeSmallVideoFragmentNew()
            val bundle = Bundle().apply {
                putInt(TYPE, type)
            }
            hsvfn.arguments = bundle
            return hsvfn
        }

        // Single request code for every ReplyDialogActivity launch; onActivityResult tells replies
        // apart by the returned extras.
        private const val SHORT_VIDEO_COMMENT_ID = 111
    }

    /**
     * The synthetic views used above, such as mRecyclerView, mSeekBar and mPlayerIvPause, come
     * from this layout.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_new_home_small_video
    }
}
