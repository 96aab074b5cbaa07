/*
 * Shows one short video by its id. initView reads the id from the launching intent, asks
 * LiveViewModel for the details and builds a single TXVodPlayer. setVideoData stores the details,
 * fills the overlay and starts playback. Playback follows the activity lifecycle through resume,
 * pause and onDestroy, while onPlayEvent keeps the cover, play icon and seek bar in step with the
 * player. Comments open in a bottom dialog that pages through the view model, and replies are
 * written in ReplyDialogActivity and sent from onActivityResult. Sharing picks a platform in a
 * second bottom dialog and posts a web link with ShareAction.
 */
package com.elvobex.im.ui.activity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.base.XApp
import com.elvobex.im.data.ShortVideoDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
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

import kotlin.math.abs

import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showCircleImage
import unnamed.showNormalImage

/**
 * Implements ITXVodPlayListener itself, so startPlay can register this activity as the player's
 * listener and playback callbacks arrive at onPlayEvent and onNetStatus.
 */
class SingleShortVideoActivity : BaseActivity<LiveViewModel>(), ITXVodPlayListener {

    /**
     * Set by setVideoData and uninitialized until then, so the like, follow, avatar, comment and
     * share handlers check isInitialized first. showComment and share read it unchecked, but they
     * are reached only through those guarded handlers, and startPlay only from setVideoData.
     */
    internal lateinit var mShortVideoDetailsBean: ShortVideoDetailsBean

    /**
     * Built once in initView and set to null in onDestroy; every use is a safe call, so calls
     * after onDestroy do nothing.
     */
    private var mTXVodPlayer: TXVodPlayer? = null

    /**
     * True while the user drags the seek bar; onPlayEvent skips progress updates then, so the
     * thumb is not pulled away from the finger.
     */
    private var mStartSeek = false
    /**
     * Milliseconds of the last seek or accepted progress update; onPlayEvent drops progress events
     * within 500 ms of it, which throttles updates and keeps a just-released seek from being
     * overwritten by an older position.
     */
    private var mTrackingTouchTS = 0L
    /**
     * Built by initPlayBtnAnimator and started when a tap pauses playback.
     */
    private var mPlayBtnAnimator: ObjectAnimator? = null

    /**
     * Created on first use and shared by every comment dialog, so the listeners set on it in
     * initListener and initCommentRecycler stay with it across dialogs.
     */
    internal val mShortVideoCommentAdapter: ShortVideoCommentAdapter by lazy(SingleShortVideoActivityMShortVideoCommentAdapterClosure2)
    /**
     * Views of the most recently opened comment dialog, reassigned each time showComment inflates
     * a new one.
     */
    private var mReplyDialogRecyclerView: RecyclerView? = null
    internal var mReplyDialogRefresh: SwipeRefreshLayout? = null
    internal lateinit var mReplyDialogTitle: TextView
    /**
     * Page for getShortVideoCommentList: reset to 1 when the dialog opens or is pulled to refresh,
     * and incremented by load-more.
     */
    internal var mCommentPage = 1
    /**
     * Taken from the comment_type extra of a reply result, 0 when absent.
     */
    internal var mCommentType = 0
    /**
     * Draft text passed to ReplyDialogActivity and overwritten from its result; cleared when the
     * comment dialog opens or a top-level comment is tapped.
     */
    internal var mReplyContent = ""
    /**
     * Adapter positions of the tapped comment and nested reply; -1 until a tap sets them.
     */
    internal var mCommentFirstPosition = -1
    internal var mCommentSecondPosition = -1
    internal var mCurrentCommentTotal = 0
    /**
     * Platform used by startShare; WEIXIN from the init block until a share dialog button picks
     * another.
     */
    private var mShare_meidia: SHARE_MEDIA? = null
    /**
     * Link, thumbnail and text of the shared page, copied from the details in share().
     */
    private var mLink: String? = ""
    private var mIconLink: String? = ""
    private var mDesc: String? = ""


    /**
     * Id from the launching intent; 0 when the extra is missing.
     */
    private var mDynamicId = 0

    companion object {
        private const val DYNAMIC_ID = "dynamic_id"
        /**
         * Request code for every ReplyDialogActivity launch here; onActivityResult ignores results
         * with any other code.
         */
        private const val SHORT_VIDEO_COMMENT_ID = 111

        /**
         * Puts the id under DYNAMIC_ID, the key initView reads back.
         */
        fun actionStart(context: Context, dynamicId: Int) {
            val intent = Intent(context, SingleShortVideoActivity::class.java)
            intent.putExtra(DYNAMIC_ID, dynamicId)
            context.startActivity(intent)
        }
    }

    init {
        mShare_meidia = SHARE_MEDIA.WEIXIN
    }

    /**
     * Shared by the four platform buttons of the share dialog: records the platform for the tapped
     * id and shares at once; any other id keeps the previous platform and still shares.
     */
    private val mShareBtnClickListen: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_share_circle -> mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE
            R.id.btn_share_qq -> mShare_meidia = SHARE_MEDIA.QQ
            R.id.btn_share_qzone -> mShare_meidia = SHARE_MEDIA.QZONE
            R.id.btn_share_wx -> mShare_meidia = SHARE_MEDIA.WEIXIN
            else -> {
            }
        }
        startShare()
    }

    override fun layoutId(): Int {
        return R.layout.activity_single_short_video
    }

    /**
     * The details request goes out before the player is configured. The player is built only if
     * none exists yet, and with autoplay off playback begins only when resume is called, from
     * onResume or from the 2013 branch of onPlayEvent.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("视频详情")

        mDynamicId = intent.getIntExtra(DYNAMIC_ID, 0)
        mViewModel.getShortVideoDetails(mDynamicId)

        initPlayBtnAnimator()
        if (mTXVodPlayer == null) {
            mTXVodPlayer = TXVodPlayer(this)
            mTXVodPlayer?.setRenderRotation(0)
            val mTXPlayConfig = TXVodPlayConfig()
            // Played videos are cached on disk in a chatCache folder under the app's external
            // cache directory.
            mTXPlayConfig.setCacheFolderPath(XApp.instance.externalCacheDir?.absolutePath + "/chatCache")
            mTXPlayConfig.setMaxCacheItems(10);//缓存多少个不同的视频
            mTXVodPlayer?.setConfig(mTXPlayConfig)
            mTXVodPlayer?.setAutoPlay(false)
        }
    }

    override fun initListener() {
        super.initListener()

        // Only the start and end of a drag matter: the player seeks once when the finger lifts,
        // and the timestamp set then makes onPlayEvent ignore progress for the next 500 ms.
        findViewById<SeekBar>(R.id.mSeekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, bFromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mStartSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mTXVodPlayer?.seek(seekBar.progress)
                mTrackingTouchTS = System.currentTimeMillis()
                mStartSeek = false
            }
        })

        // Tapping the video toggles playback: pausing shows the pause icon and plays its pop-in
        // animation, while resuming leaves the icon until onPlayEvent hides it on event 2004.
        findViewById<View>(R.id.player_v_pause).setOnClickListener {
            mTXVodPlayer?.run {
                if (isPlaying) {
                    // Qualified so the activity's own pause and resume run, which also pause or
                    // resume the video view, instead of the player's methods that this run block
                    // would otherwise pick.
                    this@SingleShortVideoActivity.pause()
                    showPlayBtn()
                    mPlayBtnAnimator?.start()
                } else {
                    this@SingleShortVideoActivity.resume()
                }
            }
        }

        findViewById<ImageView>(R.id.video_like_num_iv).setOnClickListener {
            if (!::mShortVideoDetailsBean.isInitialized) return@setOnClickListener
            // Toggles by the current is_like flag; 0 means not liked, the same test setVideoData
            // uses to choose the icon.
            if (mShortVideoDetailsBean.is_like == 0) {
                mViewModel.doLikeShortVideo(mShortVideoDetailsBean.id, "shortvideo")
            } else {
                mViewModel.unDoLikeShortVideo(mShortVideoDetailsBean.id, "shortvideo")
            }
        }

        findViewById<ImageView>(R.id.video_follow).setOnClickListener {
            if (!::mShortVideoDetailsBean.isInitialized) return@setOnClickListener
            mViewModel.follow(mShortVideoDetailsBean.user_id, "insert")
        }

        findViewById<ImageView>(R.id.video_avatar).setOnClickListener {
            if (!::mShortVideoDetailsBean.isInitialized) return@setOnClickListener
            PersonalDetailsActivity.actionStart(this, mShortVideoDetailsBean.user_id)
        }

        findViewById<LinearLayout>(R.id.video_reply_ll).setOnClickListener {
            if (!::mShortVideoDetailsBean.isInitialized) return@setOnClickListener
            showComment()
        }

        findViewById<ImageView>(R.id.video_share).setOnClickListener {
            if (!::mShortVideoDetailsBean.isInitialized) return@setOnClickListener
            share()
        }

        // Tapping a top-level comment clears the draft and opens ReplyDialogActivity with 2,
        // addressed to that comment's nickname and reply_id.
        mShortVideoCommentAdapter.setNbOnItemClickListener { _, _, position ->
            mCommentFirstPosition = position
            mReplyContent = ""

            val replyItem = mShortVideoCommentAdapter.getItem(mCommentFirstPosition)

            ReplyDialogActivity.actionStartForResult(this, 2, SHORT_VIDEO_COMMENT_ID, mReplyContent, replyItem.user_nickname, replyItem.reply_id)
        }

        // Tapping a nested reply records both positions and addresses the nested reply's nickname
        // and reply_id, read from the parent item's reply_list at the second position; the draft
        // is kept rather than cleared.
        mShortVideoCommentAdapter.setOnSecondItemClickListener(object : ShortVideoCommentAdapter.OnSecondItemClickListener {
            override fun onClick(secondAdapter: ShortVideoCommentSecondAdapter, secondView: View, firstPosition: Int, secondPosition: Int) {

                mCommentFirstPosition = firstPosition
                mCommentSecondPosition = secondPosition

                val replyItem = mShortVideoCommentAdapter.getItem(mCommentFirstPosition)

                ReplyDialogActivity.actionStartForResult(this@SingleShortVideoActivity, 3, SHORT_VIDEO_COMMENT_ID, mReplyContent, replyItem.reply_list!!.data!![mCommentSecondPosition].user_nickname, replyItem.reply_list!!.data!![mCommentSecondPosition].reply_id)
            }
        })

    }

    /**
     * Each LiveData result goes to parseState with a pair of handler classes; the observers are
     * bound to this activity's lifecycle, so they stop delivering once it is destroyed.
     */
    override fun createObserver() {
        mViewModel.shortVideoDetailsBeans.observe(this) {
            parseState(it, SingleShortVideoActivityCreateObserverClosure1x1(this), SingleShortVideoActivityCreateObserverClosure1x2)
        }

        mViewModel.shortVideoLikeBeans.observe(this) {
            parseState(it, SingleShortVideoActivityCreateObserverClosure2x1(this), SingleShortVideoActivityCreateObserverClosure2x2)
        }

        mViewModel.unDoLikeShortVideoBeans.observe(this) {
            parseState(it, SingleShortVideoActivityCreateObserverClosure3x1(this), SingleShortVideoActivityCreateObserverClosure3x2)
        }

        mViewModel.followResultBeans.observe(this) {
            parseState(it, SingleShortVideoActivityCreateObserverClosure4x1(this), SingleShortVideoActivityCreateObserverClosure4x2)
        }

        mViewModel.followResult.observe(this) {
            parseState(it, SingleShortVideoActivityCreateObserverClosure5x1(this), SingleShortVideoActivityCreateObserverClosure5x2)
        }

        mViewModel.shortVideoCommentBeans.observe(this) {
            parseState(it, SingleShortVideoActivityCreateObserverClosure6x1(this), SingleShortVideoActivityCreateObserverClosure6x2(this))
        }

        mViewModel.sendShortVideoCommentResult.observe(this) {
            parseState(it, SingleShortVideoActivityCreateObserverClosure7x1(this), SingleShortVideoActivityCreateObserverClosure7x2)
        }
    }

    /**
     * Resumes both the video view and the player with the activity; onPause below does the
     * reverse.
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
     * Stops playback with the last frame cleared, releases the video view, then drops the player
     * so later safe calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlay(true)
        findViewById<TXCloudVideoView>(R.id.player_cloud_view).onDestroy()
        mTXVodPlayer = null
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * The cover stays visible until onPlayEvent hides it on event 2003. Landscape sources fit
     * inside the view and others crop to fill: 1280x720 gets FIT_CENTER, while 720x1280 or a
     * square 720x720 gets CENTER_CROP.
     */
    internal fun setVideoData(data: ShortVideoDetailsBean) {
        mShortVideoDetailsBean = data
        findViewById<ImageView>(R.id.player_iv_cover).visibility = View.VISIBLE
        if (data.video_detail.extra_info.width > data.video_detail.extra_info.height) {
            findViewById<ImageView>(R.id.player_iv_cover).scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            findViewById<ImageView>(R.id.player_iv_cover).scaleType = ImageView.ScaleType.CENTER_CROP
        }
        findViewById<ImageView>(R.id.player_iv_cover).showNormalImage(data.video_detail.cover_img)
        findViewById<ImageView>(R.id.video_avatar).showCircleImage(data.avatar)
        findViewById<TextView>(R.id.video_nickname).text = "@" + data.user_nickname
        findViewById<TextView>(R.id.video_city_name).text = data.city_name
        findViewById<TextView>(R.id.video_content).text = data.content
        findViewById<TextView>(R.id.video_like_num).text = data.like_num.toString()
        findViewById<TextView>(R.id.video_reply_num).text = data.reply_num.toString()

        // Only 0 shows the not-liked icon; any other value shows liked. Likewise only is_follow 0
        // shows the follow button.
        if (data.is_like == 0) {
            findViewById<ImageView>(R.id.video_like_num_iv).setImageResource(R.drawable.ic_short_video_dianzan_p)
        } else {
            findViewById<ImageView>(R.id.video_like_num_iv).setImageResource(R.drawable.ic_short_video_yidianzan_p)
        }
        if (data.is_follow == 0) {
            findViewById<ImageView>(R.id.video_follow).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.video_follow).visibility = View.GONE
        }

        // Playback starts only after the details arrive, since startPlay needs their url and
        // dimensions.
        startPlay()
    }

    /**
     * Dispatches on the player's event codes; codes not listed here are ignored.
     */
    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        if (event == 2009) {
            param.getInt("EVT_PARAM1")
            param.getInt("EVT_PARAM2")
        } else if (event == 2006) {
            mTXVodPlayer?.resume()
            if (findViewById<SeekBar>(R.id.mSeekBar) != null) {
                findViewById<SeekBar>(R.id.mSeekBar).progress = 0
            }
        } else if (event == 2003) {
            findViewById<ImageView>(R.id.player_iv_cover).visibility = View.GONE
        } else if (event == 2013) {
            mTXVodPlayer?.resume()
        } else if (event == 2004) {
            hidePlayBtn()
        } else if (event == 2005) {
            // Progress updates are dropped while dragging and within 500 ms of the last seek or
            // update; an event at 10200 ms after one at 10000 ms is skipped, while one at 10600 ms
            // is shown and becomes the new reference.
            if (mStartSeek) {
                return
            }
            val ts = System.currentTimeMillis()
            if (abs(ts - mTrackingTouchTS) < 500) {
                return
            }
            mTrackingTouchTS = ts
            val progress = param.getInt("EVT_PLAY_PROGRESS")
            val duration = param.getInt("EVT_PLAY_DURATION")
            val playable = param.getInt("EVT_PLAYABLE_DURATION_MS") //缓冲时间
            if (findViewById<SeekBar>(R.id.mSeekBar) != null) {
                // The bar's max is set to the duration, so the played and buffered values are
                // drawn against it.
                findViewById<SeekBar>(R.id.mSeekBar).progress = progress
                findViewById<SeekBar>(R.id.mSeekBar).secondaryProgress = playable
                findViewById<SeekBar>(R.id.mSeekBar).max = duration
            }
        }
    }

    override fun onNetStatus(p0: TXVodPlayer, p1: Bundle) {
    }

    /**
     * Over 150 ms the pause icon scales from 4x down to 0.8x and then settles at 1x on both axes
     * while fading in; AccelerateInterpolator starts it slowly and ends it fast.
     */
    private fun initPlayBtnAnimator() {
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.mPlayerIvPause), PropertyValuesHolder.ofFloat("scaleX", 4f, 0.8f, 1f), PropertyValuesHolder.ofFloat("scaleY", 4f, 0.8f, 1f), PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
        mPlayBtnAnimator?.duration = 150
        mPlayBtnAnimator?.interpolator = AccelerateInterpolator()
    }

    private fun resume() {
        findViewById<TXCloudVideoView>(R.id.player_cloud_view).onResume()
        mTXVodPlayer?.resume()
    }

    private fun pause() {
        findViewById<TXCloudVideoView>(R.id.player_cloud_view).onPause()
        mTXVodPlayer?.pause()
    }

    /**
     * Changes visibility only when it differs, and the null check covers a layout without the
     * icon.
     */
    private fun showPlayBtn() {
        if (findViewById<ImageView>(R.id.mPlayerIvPause) != null) {
            if (findViewById<ImageView>(R.id.mPlayerIvPause).visibility != View.VISIBLE) {
                findViewById<ImageView>(R.id.mPlayerIvPause).visibility = View.VISIBLE
            }
        }
    }

    private fun hidePlayBtn() {
        if (findViewById<ImageView>(R.id.mPlayerIvPause) != null) {
            if (findViewById<ImageView>(R.id.mPlayerIvPause).visibility == View.VISIBLE) {
                findViewById<ImageView>(R.id.mPlayerIvPause).visibility = View.GONE
            }
        }
    }

    /**
     * Resets any current session (seek to 0, pause, stop with the last frame cleared) and shows
     * the cover again before reusing the same player, so a repeat call starts from a clean player.
     */
    private fun startPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer?.seek(0)
            mTXVodPlayer?.pause()
            mTXVodPlayer?.stopPlay(true)
        }

        findViewById<ImageView>(R.id.player_iv_cover).visibility = View.VISIBLE
        hidePlayBtn()
        val width = mShortVideoDetailsBean.video_detail.extra_info.width
        val height = mShortVideoDetailsBean.video_detail.extra_info.height
        // Render mode follows the same orientation test as the cover's scale type in setVideoData.
        if (width > height) {
            mTXVodPlayer?.setRenderMode(1)
        } else {
            mTXVodPlayer?.setRenderMode(0)
        }

        //设置播放监听
        mTXVodPlayer?.setVodListener(this)
        //播放
        val url: String? = mShortVideoDetailsBean.video_detail.videourl
        // The listener and view are attached before startPlay, so the first events reach
        // onPlayEvent and frames render into this view.
        mTXVodPlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.player_cloud_view))
        mTXVodPlayer?.startPlay(url)
    }

    private fun stopPlay(clearLastFrame: Boolean) {
        mTXVodPlayer?.stopPlay(clearLastFrame)
    }

    /**
     * Builds a new bottom dialog on every call, as wide as the screen and wrapping its content,
     * rebinds the shared adapter to its list and reloads page 1.
     */
    private fun showComment() {
        mReplyContent = ""
        val bottomSheetDialog = Dialog(this, R.style.BottomDialog2)
        val view = LayoutInflater.from(this).inflate(R.layout.reply_dialog, null)
        bottomSheetDialog.setContentView(view)

        val dialogWindow = bottomSheetDialog.window
        dialogWindow?.run {
            setLayout(context.resources.displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
            this.decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
        }

        bottomSheetDialog.show()

        mReplyDialogRecyclerView = view.findViewById(R.id.reply_dialog_recycler_view)
        mReplyDialogRefresh = view.findViewById(R.id.reply_dialog_refresh)
        view.findViewById<FrameLayout>(R.id.reply_dialog_et).setOnClickListener {
            // Tapping the input opens ReplyDialogActivity with 1, an empty nickname and reply id
            // 0.
            ReplyDialogActivity.actionStartForResult(this, 1, SHORT_VIDEO_COMMENT_ID, mReplyContent, "", 0)
        }
        view.findViewById<ImageView>(R.id.reply_dialog_cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        mReplyDialogTitle = view.findViewById(R.id.reply_dialog_title)
        initCommentRecycler()

        mCommentPage = 1
        mViewModel.getShortVideoCommentList(mCommentPage, mShortVideoDetailsBean.id, 1)
    }

    /**
     * The null checks cover views not found in the layout. Pull-to-refresh restarts from page 1
     * and load-more asks for the next page; with auto load-more on, the next page is requested
     * without a tap as the list's end is reached.
     */
    private fun initCommentRecycler() {
        if (mReplyDialogRecyclerView != null) {
            mReplyDialogRecyclerView!!.init(LinearLayoutManager(this), mShortVideoCommentAdapter)
        }

        if (mReplyDialogRefresh != null) {
            mReplyDialogRefresh!!.setOnRefreshListener {
                mCommentPage = 1
                mViewModel.getShortVideoCommentList(mCommentPage, mShortVideoDetailsBean.id, 1)
            }
        }

        mShortVideoCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            mCommentPage++
            mViewModel.getShortVideoCommentList(mCommentPage, mShortVideoDetailsBean.id, 1)
        }
        mShortVideoCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * Acts only on OK results with this activity's request code, and only type 2 sends anything:
     * reply_id 0 sends a plain comment and any other id, say 57, sends it as a reply to 57. A null
     * data intent leaves type null, and a missing type extra defaults to 1, so neither sends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == SHORT_VIDEO_COMMENT_ID) {

            val type = data?.getIntExtra("type", 1)
            mReplyContent = data?.getStringExtra("replyContent") ?: ""
            mCommentType = data?.getIntExtra("comment_type", 0) ?: 0
            val replyId = data?.getIntExtra("reply_id", 0)

            if (type == 2) {
                if (replyId == 0) {
                    mViewModel.sendShortVideoComment(mShortVideoDetailsBean.id, mReplyContent)
                } else {
                    mViewModel.sendShortVideoComment(mShortVideoDetailsBean.id, mReplyContent, replyId)
                }
            }
        }

    }

    /**
     * Copies link, description and thumbnail from the details first, because the platform buttons
     * call startShare, which reads these fields.
     */
    private fun share() {
        mLink = mShortVideoDetailsBean.video_detail.videourl
        mDesc = mShortVideoDetailsBean.content
        mIconLink = mShortVideoDetailsBean.video_detail.cover_img


        val layoutView: android.view.View = layoutInflater.inflate(R.layout.share_dialog2, null)

        val overDialog: AlertDialog = AlertDialog.Builder(this, R.style.BottomDialog).create()

        // Shown before its window content is set; setContentView on the window then puts
        // share_dialog2 in place of the default dialog content, full width at the bottom.
        overDialog.show()

        val window = overDialog.window
        window?.run {
            //设置窗口内容为编写的XML
            this.setContentView(layoutView)
            //设置窗口动画
            this.setWindowAnimations(R.style.BottomDialog_Animation)
            //设置Dialog从窗体底部弹出
            val lp: WindowManager.LayoutParams = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.BOTTOM)
            //将属性设置给窗体
            attributes = lp
        }

        layoutView.findViewById<TextView>(R.id.btn_share_wx).setOnClickListener(mShareBtnClickListen)
        layoutView.findViewById<TextView>(R.id.btn_share_circle).setOnClickListener(mShareBtnClickListen)
        layoutView.findViewById<TextView>(R.id.btn_share_qq).setOnClickListener(mShareBtnClickListen)
        layoutView.findViewById<TextView>(R.id.btn_share_qzone).setOnClickListener(mShareBtnClickListen)
        layoutView.findViewById<TextView>(R.id.btn_share_cancle).setOnClickListener {
            overDialog.dismiss()
        }
    }

    /**
     * Receives the results of the share started in startShare.
     */
    private val umShareListener: UMShareListener = SingleShortVideoActivityUmShareListenerClosure()

    /**
     * Shares the video url as a web page, with the cover as thumbnail and the post content as
     * description, to whichever platform mShare_meidia holds; the title is a fixed string.
     */
    private fun startShare() {
        val action = ShareAction(this)
        val web = UMWeb(mLink)
        web.setThumb(UMImage(this, mIconLink))
        web.title = "云帆传媒"
        web.description = mDesc
        action.withMedia(web)
        action.setCallback(umShareListener)
        action.setPlatform(mShare_meidia).share()
    }
}
