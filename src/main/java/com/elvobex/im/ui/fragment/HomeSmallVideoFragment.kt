/*
 * Shows a vertically paged feed of short videos, plays the item snapped into view with one shared
 * Tencent VOD player, and handles the like, follow, comment and share actions for it. The
 * arguments from newInstance pick the mode: type 0 loads the followed-users feed page by page on
 * first lazy load, while type 1 takes a prepared list, page and start position and begins playback
 * there. Snapping to a new item updates mPosition, restarts playback through startPlay and then
 * startPlay2, and requests the next page once the last item is reached. mPosition is shared state,
 * because playback, sharing, comment loading and comment sending all read the item at that index.
 * Comments open in a bottom dialog, text is entered in ReplyDialogActivity, and its result comes
 * back through onActivityResult before the view model sends it.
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
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.base.XApp
import com.elvobex.im.data.ShortVideoCommentBean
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
import kotlinx.android.synthetic.main.fragment_home_small_video.*
import unnamed.init
import unnamed.setNbOnItemClickListener

/**
 * Implements ITXVodPlayListener so the shared player reports its playback events back to
 * onPlayEvent in this fragment.
 */
class HomeSmallVideoFragment : BaseFragment<LiveViewModel>(), ITXVodPlayListener {
    /**
     * One player serves every row: initView creates it once, and startPlay2 attaches it to the
     * video view of whichever row is current.
     */
    internal var mTXVodPlayer: TXVodPlayer? = null
    /**
     * Point at views inside the row that is playing now; startPlay2 replaces both on each switch,
     * and the cover is hidden once the first frame arrives.
     */
    private var mTXCloudVideoView: TXCloudVideoView? = null
    private var mIvCover: ImageView? = null
    internal val mHomeSmallVideoAdapter: HomeSmallVideoAdapter by lazy(HomeSmallVideoFragmentMHomeSmallVideoAdapterClosure2)
    /**
     * Backing list handed to mHomeSmallVideoAdapter through setList; adapter positions and
     * mPosition both index into it.
     */
    internal val mShortVideoListBeans = mutableListOf<ShortVideoListBean.Data>()
    /**
     * True while the user drags the seek bar, so player progress events do not move the thumb
     * under their finger.
     */
    private var mStartSeek = false
    /**
     * Time of the last seek release or accepted progress event; onPlayEvent ignores progress
     * events that arrive within 500 ms of it.
     */
    private var mTrackingTouchTS: Long = 0
    internal var mPlayBtnAnimator: ObjectAnimator? = null
    /**
     * 0 means the followed-users feed and 1 means a list passed in through arguments, as
     * lazyLoadData and the snap callback check.
     */
    private var mType = 0

    /**
     * -1 means no user filter, so the next-page request calls getShortVideoList without a user id.
     */
    private var mUserId = -1


    internal val mShortVideoCommentAdapter: ShortVideoCommentAdapter by lazy(HomeSmallVideoFragmentMShortVideoCommentAdapterClosure2)
    /**
     * Comment page number: reset to 1 when the dialog opens or is refreshed, and incremented by
     * load-more.
     */
    internal var mCommentPage = 1
    internal var mCommentType = 0
    /**
     * Set by the comment click listeners just before ReplyDialogActivity is launched, and stays -1
     * until the first such click.
     */
    internal var mCommentFirstPosition = -1//一级评论位置
    internal var mCommentSecondPosition = -1//二级评论位置
    /**
     * Draft text passed into ReplyDialogActivity and overwritten by its result; cleared when the
     * dialog opens or a first-level comment is tapped.
     */
    internal var mReplyContent: String = ""
    internal var mCurrentCommentTotal = 0

    /**
     * Views of the comment dialog, reassigned each time showComment inflates a new dialog.
     */
    internal var mReplyDialogRefresh: SwipeRefreshLayout? = null
    private var mReplyDialogRecyclerView: RecyclerView? = null
    internal var mReplyDialogTitle: TextView? = null


    /**
     * Built on the main looper; the tap logic on sv_video_up posts message 1 for a single tap and
     * message 2 for a double tap.
     */
    private val mHandler: HomeSmallVideoFragmentMHandlerClosure2x1 by lazy {
        HomeSmallVideoFragmentMHandlerClosure2x1(this, Looper.getMainLooper())
    }
    /**
     * Time of the last tap taken as a possible first tap; a second tap within 300 ms of it counts
     * as a double tap.
     */
    private var firstPressedTime: Long = 0
    /**
     * Platform the next share goes to; the share button listener sets it just before calling
     * startShare.
     */
    private var mShare_meidia: SHARE_MEDIA = SHARE_MEDIA.WEIXIN //分享媒体

    private var mLink = ""//分享url
    private var mIconLink = ""//分享icon
    private var mDesc = ""//描述

    /**
     * Each of the four share buttons picks its platform and then shares; any other id keeps the
     * previously chosen platform.
     */
    private val mShareBtnClickListen = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_share_circle -> mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE
            R.id.btn_share_qq -> mShare_meidia = SHARE_MEDIA.QQ
            R.id.btn_share_qzone -> mShare_meidia = SHARE_MEDIA.QZONE
            R.id.btn_share_wx -> mShare_meidia = SHARE_MEDIA.WEIXIN
        }
        startShare()
    }

    private val umShareListener: UMShareListener = HomeSmallVideoFragmentUmShareListenerClosure()
    internal var mPosition = 0
    /**
     * Feed page last requested; incremented when the snap lands on the last loaded item.
     */
    internal var mPage = 0

    companion object {
        private const val TYPE = "type"
        private const val PAGE = "page"
        private const val POSITION = "position"
        private const val SHORT_VIDEO_LIST_BEANS = "short_video_list_beans"
        private const val USER_ID = "user_id"
        /**
         * Request code shared by all three ReplyDialogActivity launches and checked in
         * onActivityResult.
         */
        private const val SHORT_VIDEO_COMMENT_ID = 111
        /**
         * initView reads the list, page, position and user id back only when type is 1; a type 0
         * fragment ignores them.
         */
        fun newInstance(
            type: Int,
            shortVideoListBeans: ArrayList<ShortVideoListBean.Data>,
            page: Int,
            position: Int,
            userId: Int = -1
        ): HomeSmallVideoFragment {
            val fragment = HomeSmallVideoFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            bundle.putParcelableArrayList(SHORT_VIDEO_LIST_BEANS, shortVideoListBeans)
            bundle.putInt(PAGE, page)
            bundle.putInt(POSITION, position)
            bundle.putInt(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int = R.layout.fragment_home_small_video

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With no arguments the type falls back to 0, the followed-users feed.
        mType = arguments?.getInt(TYPE) ?: 0
        mRecyclerView.init(LinearLayoutManager(mActivity), mHomeSmallVideoAdapter)
        if (mType == 1) {
            // The !! makes a list mandatory whenever type is 1, which newInstance always supplies.
            val list = arguments?.getParcelableArrayList<ShortVideoListBean.Data>(
                SHORT_VIDEO_LIST_BEANS
            )!!
            mPage = arguments?.getInt(PAGE) ?: 0
            mPosition = arguments?.getInt(POSITION) ?: 0
            mUserId = arguments?.getInt(USER_ID) ?: -1
            mShortVideoListBeans.addAll(list)
            mHomeSmallVideoAdapter.setList(mShortVideoListBeans)
            // lazyLoadData later starts playback at this same mPosition for type 1.
            mRecyclerView.scrollToPosition(mPosition)
        }
        initPlayBtnAnimator()
        // The player is built only once per fragment instance, so running initView again keeps the
        // existing player.
        if (mTXVodPlayer == null) {
            mTXVodPlayer = TXVodPlayer(mActivity)
            mTXVodPlayer?.setRenderRotation(0)

            //SDK cache功能，缓存到应用外部缓存目录下的 chatCache 目录
            val config = TXVodPlayConfig()
            config.setCacheFolderPath(
                (XApp.getInstance().externalCacheDir?.absolutePath
                    .toString() + "/chatCache")
            )
            //最多缓存10个视频
            config.setMaxCacheItems(10)
            mTXVodPlayer?.setConfig(config)

            //设置不自动播放
            mTXVodPlayer?.setAutoPlay(false)
        }
    }

    override fun initListener() {
        super.initListener()
        // The callback receives the snapped adapter position; the guard ignores repeat reports for
        // the item already current, so playback is not restarted.
        val pagerSnapHelper = GravityPagerSnapHelper(Gravity.BOTTOM) { position ->
            if (mPosition != position) {
                mPosition = position
                if (mType == 1) {
                    // Follow state is refreshed per item only for the type 1 list.
                    mViewModel.isFollow(mShortVideoListBeans[mPosition].user_id)
                }
                startPlay(mPosition)
                // Prefetch when the last loaded item becomes current: with 10 items loaded,
                // reaching index 9 raises mPage from 1 to 2 and requests page 2 from the feed
                // matching mType.
                if (mPosition == mShortVideoListBeans.size - 1) {
                    mPage += 1
                    if (mType == 0) {
                        mViewModel.getFollowShortVideoList(mPage)
                    } else {
                        if (mUserId == -1) {
                            mViewModel.getShortVideoList(mPage)
                        } else {
                            mViewModel.getShortVideoList(mPage, mUserId)
                        }
                    }
                }
            }
        }
        pagerSnapHelper.attachToRecyclerView(mRecyclerView)
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mStartSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // onPlayEvent sets the bar's max to the reported duration, so the thumb position
                // is passed to seek in the player's own progress units.
                mTXVodPlayer?.seek(seekBar.progress)
                // Stamping the time here opens the 500 ms window in which onPlayEvent skips
                // progress events.
                mTrackingTouchTS = System.currentTimeMillis()
                mStartSeek = false
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, bFromUser: Boolean) {
            }
        })
        // position is the adapter position of the tapped row; like, avatar, follow and live use
        // it, while comment and share work on mPosition.
        mHomeSmallVideoAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivLike -> {
                    val data = mShortVideoListBeans[position]
                    // is_like 0 means not yet liked, so the tap likes; any other value unlikes.
                    if (data.is_like == 0) {
                        mViewModel.doLikeShortVideo(data.dynamic_id, "shortvideo")
                    } else {
                        mViewModel.unDoLikeShortVideo(data.dynamic_id, "shortvideo")
                    }
                }
                2131364179 -> {
                    val data = mShortVideoListBeans[position]
                    // A creator with is_live 1 opens their live room; otherwise the tap opens
                    // their profile.
                    if (data.is_live == 1) {
                        LivePlayerClientActivity.startActivity(
                            mActivity,
                            data.live_info.id.toString(),
                            data.live_info.type
                        )
                    } else {
                        PersonalDetailsActivity.actionStart(mActivity, data.user_id)
                    }
                }
                R.id.ivAttention -> {
                    val data = mShortVideoListBeans[position]
                    mViewModel.follow(data.user_id, "insert")
                }
                R.id.ivMassage -> {
                    showComment()
                }
                R.id.sv_video_up -> {
                    // Taps at 0 and 200 ms count as a double tap: the pending message 1 is removed
                    // and 2 is sent at once. Taps at 0 and 400 ms do not: message 1 fires at 310
                    // ms, and the second tap starts a new cycle.
                    if (System.currentTimeMillis() - firstPressedTime < 300) {
                        mHandler.removeMessages(1) //移除待执行的单击操作
                        mHandler.sendEmptyMessage(2) //发送双击信息
                    } else {
                        firstPressedTime = System.currentTimeMillis()
                        //因为第一下点击无法知道用户是双击还是单击操作，所以先进行保存，等待第二下点击的到来，当大于一定的时间时，则为单击
                        mHandler.sendEmptyMessageDelayed(1, 310)
                    }
                }
                R.id.ivShare -> {
                    share()
                }
                R.id.flLive -> {
                    val data = mShortVideoListBeans[position]
                    LivePlayerClientActivity.startActivity(
                        mActivity,
                        data.live_info.id.toString(),
                        data.live_info.type
                    )
                }
            }
        }
        // Replying to a first-level comment launches ReplyDialogActivity with 2 as the second
        // argument plus that comment's nickname and reply_id; the comment-box tap passes 1 and
        // second-level replies pass 3.
        mShortVideoCommentAdapter.setNbOnItemClickListener { adapter, view, position ->
            mCommentFirstPosition = position
            mReplyContent = ""
            val data =
                mShortVideoCommentAdapter.getItem(mCommentFirstPosition) as ShortVideoCommentBean.Data
            ReplyDialogActivity.actionStartForResult(
                this@HomeSmallVideoFragment,
                2,
                SHORT_VIDEO_COMMENT_ID,
                mReplyContent,
                data.user_nickname,
                data.reply_id
            )
        }
        mShortVideoCommentAdapter.setOnSecondItemClickListener(object :
            ShortVideoCommentAdapter.OnSecondItemClickListener {
            override fun onClick(
                secondAdapter: ShortVideoCommentSecondAdapter,
                secondView: View,
                firstPosition: Int,
                secondPosition: Int
            ) {
                mCommentFirstPosition = firstPosition
                mCommentSecondPosition = secondPosition
                val data =
                    mShortVideoCommentAdapter.getItem(mCommentFirstPosition) as ShortVideoCommentBean.Data
                // reply_list and its data must be non-null for the tapped second-level comment, or
                // the !! throws.
                ReplyDialogActivity.actionStartForResult(
                    this@HomeSmallVideoFragment,
                    3,
                    SHORT_VIDEO_COMMENT_ID,
                    mReplyContent,
                    data.reply_list!!.data!![mCommentSecondPosition].user_nickname,
                    data.reply_list!!.data!![mCommentSecondPosition].reply_id
                )
            }
        })
    }

    /**
     * Type 0 starts fresh from page 1 of the followed feed; type 1 already holds its list from
     * initView, so it only starts playback.
     */
    override fun lazyLoadData() {
        if (mType == 0) {
            mPage = 1
            mViewModel.getFollowShortVideoList(mPage)
        } else {
            startPlay(mPosition)
        }
    }

    /**
     * Each observer passes the result state to parseState together with a success handler and a
     * failure handler built as separate objects.
     */
    override fun createObserver() {
        mViewModel.shortVideoListBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                HomeSmallVideoFragmentCreateObserverClosure1x1(this),
                HomeSmallVideoFragmentCreateObserverClosure1x2(this)
            )
        })
        mViewModel.followShortVideoListBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                HomeSmallVideoFragmentCreateObserverClosure2x1(this),
                HomeSmallVideoFragmentCreateObserverClosure2x2(this)
            )
        })
        mViewModel.shortVideoLikeBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                HomeSmallVideoFragmentCreateObserverClosure3x1(this),
                HomeSmallVideoFragmentCreateObserverClosure3x2
            )
        })

        mViewModel.unDoLikeShortVideoBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                HomeSmallVideoFragmentCreateObserverClosure4x1(this),
                HomeSmallVideoFragmentCreateObserverClosure4x2
            )
        })

        mViewModel.followResultBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                HomeSmallVideoFragmentCreateObserverClosure5x1(this),
                HomeSmallVideoFragmentCreateObserverClosure5x2
            )
        })

        mViewModel.followResult
            .observe(this, Observer { resultState ->
                parseState(
                    resultState,
                    HomeSmallVideoFragmentCreateObserverClosure6x1(this),
                    HomeSmallVideoFragmentCreateObserverClosure6x2
                )
            })

        mViewModel.shortVideoCommentBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                HomeSmallVideoFragmentCreateObserverClosure7x1(this),
                HomeSmallVideoFragmentCreateObserverClosure7x2(this)
            )
        })

        mViewModel.sendShortVideoCommentResult
            .observe(this, Observer { resultState ->
                parseState(
                    resultState,
                    HomeSmallVideoFragmentCreateObserverClosure8x1(this),
                    HomeSmallVideoFragmentCreateObserverClosure8x2
                )
            })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }


    /**
     * Playback follows the fragment's visibility: resume here, pause in onPause.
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
     * Stops and clears the last frame, destroys the current video view and drops both references.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlay(true)
        mTXCloudVideoView?.onDestroy()
        mTXCloudVideoView = null
        mTXVodPlayer = null
    }

    private fun initPlayBtnAnimator() {
        // The pause icon shrinks from 4x through 0.8x to settle at 1x while fading in from
        // transparent, over 150 ms.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            mPlayerIvPause,
            PropertyValuesHolder.ofFloat("scaleX", 4f, 0.8f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 4f, 0.8f, 1.0f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        )
        mPlayBtnAnimator?.duration = 150
        mPlayBtnAnimator?.interpolator = AccelerateInterpolator()
    }

    //开始播放
    internal fun startPlay(position: Int) {
        // The old video is stopped before switching, and the cover is shown again so no stale
        // frame is visible until event 2003 hides it.
        if (mTXVodPlayer != null) {
            mTXVodPlayer?.seek(0)
            mTXVodPlayer?.pause()
            mTXVodPlayer?.stopPlay(true)
        }
        mIvCover?.visibility = View.VISIBLE
        hidePlayBtn()
        // The 100 ms delay gives RecyclerView time to lay out the target row; if
        // findViewHolderForAdapterPosition still returns null, nothing plays.
        mRecyclerView.postDelayed({
            startPlay2(position)
        }, 100)
    }

    private fun startPlay2(position: Int) {
        val viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            mTXCloudVideoView =
                mHomeSmallVideoAdapter.getViewByPosition(mPosition, R.id.mTXCloudVideoView) as TXCloudVideoView
            mIvCover = mHomeSmallVideoAdapter.getViewByPosition(mPosition, R.id.mIvCover) as ImageView
            // Render mode follows orientation: a 1920x1080 video is wider than tall and gets mode
            // 1, while 720x1280 gets mode 0.
            if (mShortVideoListBeans[mPosition].video_detail.extra_info.width > mShortVideoListBeans[mPosition].video_detail.extra_info.height) {
                mTXVodPlayer?.setRenderMode(1)
            } else {
                mTXVodPlayer?.setRenderMode(0)
            }
            mTXVodPlayer?.setVodListener(this)
            val videoUrl = mShortVideoListBeans[mPosition].video_detail.videourl
            mTXVodPlayer?.setPlayerView(mTXCloudVideoView)
            mTXVodPlayer?.startPlay(videoUrl)
        }
    }

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        // Events arrive as integer codes and are matched one by one; codes not listed are ignored.
        if (event == 2009) {//分辨率改变
            val width = param.getInt("EVT_PARAM1")
            val height = param.getInt("EVT_PARAM2")
        } else if (event == 2006) {//播放结束
            // At the end of a video the player is resumed and the seek bar is reset to 0.
            mTXVodPlayer?.resume()
            if (mSeekBar != null) {
                mSeekBar.progress = 0
            }
        } else if (event == 2003) {//首帧加载完成，隐藏封面图
            mIvCover?.visibility = View.GONE
        } else if (event == 2013) {//视频准备完成
            mTXVodPlayer?.resume()
        } else if (event == 2004) {//开始播放
            hidePlayBtn()
        } else if (event == 2005) {//播放进度
            // While the user drags, their thumb position takes priority over reported progress.
            if (mStartSeek) {
                return
            }
            val curTS = System.currentTimeMillis()
            // 因为从onPlayEvent收到这个事件触发seekTo到真正执行seek操作有一定时间延迟，在这一时间内忽略该事件
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return
            }
            mTrackingTouchTS = curTS
            val progress: Int = param.getInt("EVT_PLAY_PROGRESS")
            val duration: Int = param.getInt("EVT_PLAY_DURATION")
            val playable: Int = param.getInt("EVT_PLAYABLE_DURATION_MS")
            // The reported values go straight into the bar: max becomes the duration, the primary
            // value the position, and the secondary value the buffered amount.
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress)
                mSeekBar.setSecondaryProgress(playable)
                mSeekBar.setMax(duration)
            }
        }
    }

    override fun onNetStatus(p0: TXVodPlayer, p1: Bundle) {

    }

    internal fun showPlayBtn() {
        // The null check covers calls made while the fragment has no view, and visibility is
        // written only when it actually changes.
        if (mPlayerIvPause != null) {
            if (mPlayerIvPause.visibility != View.VISIBLE) {
                mPlayerIvPause.visibility = View.VISIBLE
            }
        }
    }

    private fun hidePlayBtn() {
        if (mPlayerIvPause != null) {
            if (mPlayerIvPause.visibility == View.VISIBLE) {
                mPlayerIvPause.visibility = View.GONE
            }
        }
    }

    internal fun resume() {
        mTXCloudVideoView?.onResume()
        mTXVodPlayer?.resume()
    }


    internal fun pause() {
        mTXCloudVideoView?.onPause()
        mTXVodPlayer?.pause()
    }

    private fun stopPlay(clearLastFrame: Boolean) {
        mTXVodPlayer?.stopPlay(clearLastFrame)
    }

    /**
     * Each call builds a new full-width bottom dialog, resets the comment page to 1 and requests
     * the first page for the current video; rows arrive through the shortVideoCommentBeans
     * observer.
     */
    private fun showComment() {
        mReplyContent = ""
        val dialog = Dialog(mActivity, R.style.BottomDialog2)
        val view = LayoutInflater.from(mActivity).inflate(R.layout.reply_dialog, null)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            val dm = window.context.resources.displayMetrics
            window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialog_Animation)
        }      //显示对话框
        dialog.show()

        mReplyDialogRecyclerView = view.findViewById(R.id.reply_dialog_recycler_view)
        mReplyDialogRefresh = view.findViewById(R.id.reply_dialog_refresh)
        // Tapping the input area opens ReplyDialogActivity with 1 as the second argument, an empty
        // nickname and reply id 0.
        view.findViewById<FrameLayout>(R.id.layout_comment).setOnClickListener {
            ReplyDialogActivity.actionStartForResult(
                this@HomeSmallVideoFragment,
                1,
                SHORT_VIDEO_COMMENT_ID,
                mReplyContent,
                "",
                0
            )
        }
        view.findViewById<ImageView>(R.id.reply_dialog_cancel).setOnClickListener {
            dialog.dismiss()
        }
        mReplyDialogTitle = view.findViewById(R.id.reply_dialog_title)
        initCommentRecycler()
        mCommentPage = 1
        mViewModel.getShortVideoCommentList(
            mCommentPage,
            mShortVideoListBeans[mPosition].dynamic_id, 1
        )
    }

    /**
     * The comment list always targets the video at mPosition: pull-to-refresh reloads page 1, and
     * load-more requests the next page automatically as the list end is reached.
     */
    private fun initCommentRecycler() {
        mReplyDialogRecyclerView?.init(LinearLayoutManager(mActivity), mShortVideoCommentAdapter)
        mReplyDialogRefresh?.setOnRefreshListener {
            mCommentPage = 1
            mViewModel.getShortVideoCommentList(
                mCommentPage,
                mShortVideoListBeans[mPosition].dynamic_id, 1
            )
        }
        mShortVideoCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            mCommentPage++
            mViewModel.getShortVideoCommentList(
                mCommentPage,
                mShortVideoListBeans[mPosition].dynamic_id, 1
            )
        }
        mShortVideoCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }


    /**
     * Only OK results for the comment request code are handled, and a returned type of 2 means
     * send. A reply_id of 0, or none returned, sends a top-level comment; any other id sends a
     * reply. If data is null, type is null and nothing is sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SHORT_VIDEO_COMMENT_ID) {
                val type = data?.getIntExtra("type", 1)
                mReplyContent = data?.getStringExtra("replyContent") ?: ""
                mCommentType = data?.getIntExtra("comment_type", 0) ?: 0
                val reply_id: Int? = data?.getIntExtra("reply_id", 0)
                if (type == 2) {//发送评论
                    if (reply_id == 0) {
                        mViewModel.sendShortVideoComment(
                            mShortVideoListBeans[mPosition].dynamic_id,
                            mReplyContent
                        )
                    } else {
                        mViewModel.sendShortVideoComment(
                            mShortVideoListBeans[mPosition].dynamic_id,
                            mReplyContent, reply_id
                        )
                    }
                }
            }
        }
    }


    /**
     * The link, description and icon are copied from the current item before the dialog opens, so
     * startShare uses that video's URL as the web link and its cover as the thumbnail.
     */
    private fun share() {
        val data = mShortVideoListBeans[mPosition]
        mLink = data.video_detail.videourl
        mDesc = data.content
        mIconLink = data.video_detail.cover_img
        val inflate = layoutInflater.inflate(R.layout.share_dialog2, null) // 加载自定义的布局文件
        val cancel = AlertDialog.Builder(activity, R.style.BottomDialog).create()
        cancel.show()
        val window: Window? = cancel.window
        if (window != null) {
            window.setContentView(inflate)
            window.setWindowAnimations(R.style.BottomDialog_Animation)
            val attributes: WindowManager.LayoutParams = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM)
            window.attributes = attributes
        }
        inflate.findViewById<TextView>(R.id.btn_share_wx).setOnClickListener(mShareBtnClickListen)
        inflate.findViewById<TextView>(R.id.btn_share_circle).setOnClickListener(mShareBtnClickListen)
        inflate.findViewById<TextView>(R.id.btn_share_qq).setOnClickListener(mShareBtnClickListen)
        inflate.findViewById<TextView>(R.id.btn_share_qzone).setOnClickListener(mShareBtnClickListen)
        inflate.findViewById<TextView>(R.id.btn_share_cancle).setOnClickListener {
            cancel.dismiss()
        }
    }

    /**
     * Builds a web share with the stored link, thumbnail, a fixed title and the description, sends
     * it to the chosen platform, and reports the outcome to umShareListener.
     */
    private fun startShare() {
        val shareAction = ShareAction(activity)
        val web = UMWeb(mLink)
        web.setThumb(UMImage(mActivity, mIconLink)) // 缩略图
        web.title = "示例平台"
        web.description = mDesc
        shareAction.withMedia(web)
        shareAction.setCallback(umShareListener)
        shareAction.setPlatform(mShare_meidia).share()
    }
}
