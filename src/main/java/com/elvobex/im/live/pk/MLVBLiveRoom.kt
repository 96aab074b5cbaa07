/*
 * Runs the audio and video side of co-hosting and PK through the LiteAV TXLivePusher and
 * TXLivePlayer, as one process-wide instance. A viewer's main player is handed in through
 * setPlayer, switched to a low-latency address by startPlayAccelerateURL, and switched back by
 * quitJoinAnchor. startLocalPreview must run before joinAnchor, because joinAnchor pushes through
 * the pusher that preview creates. Remote streams live in a map keyed by userID. changeOneself
 * posts to the main thread and either shrinks the own view and adds an opponent view beside it, or
 * removes that view and restores full screen.
 */
package com.elvobex.im.live.pk

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.elvobex.im.live.bean.AnchorInfo
import com.elvobex.im.utils.CacheUtils
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 连麦、PK 的音视频控制（基于腾讯云 LiteAV 的 TXLivePusher / TXLivePlayer）
 * 信令（申请、同意、结束连麦和 PK）走服务器接口和 WebSocket，这里只负责推流、拉流和画面：
 * 1、观众端：主画面播放器切换到低延时地址；连麦时预览、推自己的流；结束后切回普通地址
 * 2、远端画面：播放连麦观众或 PK 对方主播的低延时流
 * 3、PK：自己的画面缩到左半边，对方主播的画面显示在右半边；结束后恢复全屏
 */
class MLVBLiveRoom private constructor(context: Context) {

    companion object {
        private const val TAG = "MLVBLiveRoom"

        @Volatile
        private var sInstance: MLVBLiveRoom? = null

        @JvmStatic
        fun sharedInstance(context: Context): MLVBLiveRoom {
            // Double-checked locking: the fast path reads the volatile field without locking, and
            // the second check inside synchronized stops two threads from both creating an
            // instance. Only the context from the first call is ever used.
            return sInstance ?: synchronized(this) {
                sInstance ?: MLVBLiveRoom(context).also { sInstance = it }
            }
        }
    }

    /**
     * The application context is kept so the singleton never holds an Activity. Every pusher and
     * player created here is built with it.
     */
    private val mContext: Context = context.applicationContext
    /**
     * Main-looper handler used by changeOneself, so layout changes run on the UI thread whichever
     * thread calls it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /** 主画面播放器（观众端播放主播的流） */
    private var mPlayer: TXLivePlayer? = null

    /** 连麦时自己的推流 */
    private var mPusher: TXLivePusher? = null
    private var mPreviewView: TXCloudVideoView? = null
    /**
     * Pending joinAnchor callback. It is cleared after the first success or error event so it
     * fires at most once, and stopLocalPreview also clears it.
     */
    private var mJoinAnchorCallback: IMLVBLiveRoomListener.JoinAnchorCallback? = null

    /** 远端画面：userID -> 播放器 */
    private val mRemotePlayers = HashMap<String, RemotePlayer>()

    /** PK 时动态加上的对方主播画面 */
    private var mPkView: TXCloudVideoView? = null
    /**
     * The anchor whose stream plays in mPkView; restoreOneself uses it to stop that stream.
     */
    private var mPkAnchor: AnchorInfo? = null

    /**
     * Keeps each view together with its player, so stopping a stream can also hide the matching
     * view.
     */
    private class RemotePlayer(val player: TXLivePlayer, val view: TXCloudVideoView?)

    /**
     * 设置主画面播放器
     */
    fun setPlayer(player: TXLivePlayer?) {
        /**
         * Only stores the reference; the caller creates the main player, and the methods here just
         * stop and restart playback on it.
         */
        mPlayer = player
    }

    /**
     * 主画面切换到低延时（加速）地址，连麦时观众需要看到主播的实时画面
     */
    fun startPlayAccelerateURL(accelerateURL: String?) {
        // With no player set or an empty URL, nothing changes and the current stream keeps
        // playing.
        val player = mPlayer ?: return
        if (TextUtils.isEmpty(accelerateURL)) {
            return
        }
        // Passing false to stopPlay leaves the last frame on screen while the new stream starts.
        player.stopPlay(false)
        player.startPlay(accelerateURL, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC)
    }

    /**
     * 打开摄像头预览
     * @param frontCamera 是否前置摄像头
     */
    fun startLocalPreview(frontCamera: Boolean, view: TXCloudVideoView?) {
        // Reuses an existing pusher, so a second preview call reconfigures the same pusher instead
        // of creating another.
        val pusher = mPusher ?: TXLivePusher(mContext).also { mPusher = it }
        val config = TXLivePushConfig()
        config.setFrontCamera(frontCamera)
        config.enableAEC(true)
        config.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640)
        pusher.setConfig(config)
        // 小主播（连麦观众）的画质
        pusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_LINKMIC_SUB_PUBLISHER, false, false)
        // The view is remembered so stopLocalPreview can hide it and stopRemoteView can avoid
        // hiding it when the same view is used as a remote slot.
        view?.visibility = View.VISIBLE
        mPreviewView = view
        pusher.startCameraPreview(view)
    }

    /**
     * 关闭摄像头预览（同时停止推流）
     */
    fun stopLocalPreview() {
        // The listener is detached before stopping, so teardown events cannot reach a join
        // callback.
        mPusher?.let {
            it.setPushListener(null)
            it.stopCameraPreview(true)
            it.stopPusher()
        }
        // With the pusher gone, joinAnchor fails with -1 and startRemoteView's own-user shortcut
        // no longer applies until preview is opened again.
        mPusher = null
        mPreviewView?.visibility = View.GONE
        mPreviewView = null
        mJoinAnchorCallback = null
    }

    /**
     * 观众连麦：把自己的画面推到服务器下发的推流地址，推流成功后回调 onSuccess
     */
    fun joinAnchor(pushURL: String?, callback: IMLVBLiveRoomListener.JoinAnchorCallback?) {
        // Error codes: -1 when preview is not open, -2 for an empty URL, otherwise startPusher's
        // non-zero return value or the push error event code.
        val pusher = mPusher
        if (pusher == null) {
            callback?.onError(-1, "请先打开摄像头预览")
            return
        }
        if (TextUtils.isEmpty(pushURL)) {
            callback?.onError(-2, "推流地址为空")
            return
        }
        // Stored in a field rather than only captured, so stopLocalPreview can cancel it by
        // clearing the field.
        mJoinAnchorCallback = callback
        pusher.setPushListener(object : ITXLivePushListener {
            override fun onPushEvent(event: Int, param: Bundle?) {
                when (event) {
                    // Only the first of begin or one of the three listed errors reaches the
                    // callback; later events find the field null, and all other events are
                    // ignored.
                    TXLiveConstants.PUSH_EVT_PUSH_BEGIN -> {
                        mJoinAnchorCallback?.onSuccess()
                        mJoinAnchorCallback = null
                    }
                    TXLiveConstants.PUSH_ERR_NET_DISCONNECT,
                    TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL,
                    TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL -> {
                        mJoinAnchorCallback?.onError(event, param?.getString(TXLiveConstants.EVT_DESCRIPTION))
                        mJoinAnchorCallback = null
                    }
                }
            }

            override fun onNetStatus(status: Bundle?) {
            }
        })
        // A non-zero return means the push did not start, and the error is reported at once with
        // that code.
        val result = pusher.startPusher(pushURL)
        if (result != 0) {
            mJoinAnchorCallback = null
            callback?.onError(result, "推流失败")
        }
    }

    /**
     * 观众结束连麦：停止推流和所有远端画面，主画面切回普通地址
     * @param userID 自己的 uid
     * @param playURL 主播的普通播放地址
     */
    fun quitJoinAnchor(userID: String?, playURL: String?) {
        // Local push and all remote players are stopped first, so a missing player or empty URL
        // below still leaves co-hosting fully torn down.
        Log.d(TAG, "quitJoinAnchor: $userID")
        stopLocalPreview()
        stopAllRemoteView()
        val player = mPlayer ?: return
        if (TextUtils.isEmpty(playURL)) {
            return
        }
        player.stopPlay(false)
        player.startPlay(playURL, playTypeOf(playURL!!))
    }

    /**
     * 播放远端画面（连麦观众或 PK 对方主播）
     */
    fun startRemoteView(
        anchorInfo: AnchorInfo,
        view: TXCloudVideoView?,
        callback: IMLVBLiveRoomListener.PlayCallback?
    ) {
        // 自己在连麦时，远端画面位置显示的是自己的预览
        if (mPusher != null && anchorInfo.userID == CacheUtils.getUserInfo()?.user_id?.toString()) {
            // The match compares anchorInfo.userID with the cached user_id converted to a string.
            callback?.onBegin()
            return
        }
        val url = anchorInfo.accelerateURL
        if (TextUtils.isEmpty(url)) {
            callback?.onError(-1, "播放地址为空")
            return
        }
        // Stops any earlier player for the same userID, so the map never keeps two players for one
        // user.
        stopRemoteView(anchorInfo)
        val player = TXLivePlayer(mContext)
        val config = TXLivePlayConfig()
        config.enableAEC(true)
        // Setting the minimum and maximum cache both to 0.2 pins the auto-adjusted buffer at 0.2
        // seconds, trading smoothness for lower delay.
        config.setAutoAdjustCacheTime(true)
        config.setMinAutoAdjustCacheTime(0.2f)
        config.setMaxAutoAdjustCacheTime(0.2f)
        player.setConfig(config)
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
        player.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, param: Bundle?) {
                when (event) {
                    // The end of a stream is reported through onError just like a network
                    // disconnect; every other event goes to onEvent.
                    TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> callback?.onBegin()
                    TXLiveConstants.PLAY_ERR_NET_DISCONNECT, TXLiveConstants.PLAY_EVT_PLAY_END ->
                        callback?.onError(event, param?.getString(TXLiveConstants.EVT_DESCRIPTION))
                    else -> callback?.onEvent(event, param)
                }
            }

            override fun onNetStatus(status: Bundle?) {
            }
        })
        view?.visibility = View.VISIBLE
        player.setPlayerView(view)
        player.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC)
        // The map key is anchorInfo.userID, which stopRemoteView uses to find this player again.
        mRemotePlayers[anchorInfo.userID] = RemotePlayer(player, view)
    }

    /**
     * 停止播放远端画面
     */
    fun stopRemoteView(anchorInfo: AnchorInfo) {
        // remove returns null for a user with no player, so stopping twice does nothing the second
        // time.
        mRemotePlayers.remove(anchorInfo.userID)?.let {
            it.player.setPlayListener(null)
            it.player.stopPlay(true)
            // A view that is also the preview stays visible, because that slot shows the user's
            // own camera.
            if (it.view != mPreviewView) {
                it.view?.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike stopRemoteView, this hides every view without comparing it to the preview.
     * quitJoinAnchor calls it after stopLocalPreview has already hidden and cleared the preview.
     */
    private fun stopAllRemoteView() {
        for (remote in mRemotePlayers.values) {
            remote.player.setPlayListener(null)
            remote.player.stopPlay(true)
            remote.view?.visibility = View.GONE
        }
        mRemotePlayers.clear()
    }

    /**
     * 切换自己画面的显示方式
     * @param isOneself true：只显示自己，画面恢复全屏，并停止 PK 对方的画面；
     *                  false：PK 中，自己的画面缩为 width x height 靠左，对方主播 [pkAnchor] 的画面同样大小靠右
     * @param videoView 自己的画面
     */
    fun changeOneself(
        isOneself: Boolean,
        width: Int,
        height: Int,
        pkAnchor: AnchorInfo?,
        videoView: TXCloudVideoView?
    ) {
        // The work runs later on the main thread, after this method has returned.
        mHandler.post {
            if (isOneself) {
                restoreOneself(videoView)
            } else {
                showWithPkAnchor(width, height, pkAnchor, videoView)
            }
        }
    }

    private fun restoreOneself(videoView: TXCloudVideoView?) {
        // Stops the opponent's stream and removes the added view before resizing, so no PK player
        // is left in the map behind a full-screen view.
        mPkAnchor?.let { stopRemoteView(it) }
        mPkAnchor = null
        mPkView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        mPkView = null
        videoView ?: return
        // A view without layout params is left as it is.
        val lp = videoView.layoutParams ?: return
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Margins are zeroed only when the params support them, such as RelativeLayout or
        // FrameLayout params.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.setMargins(0, 0, 0, 0)
        }
        videoView.layoutParams = lp
    }

    private fun showWithPkAnchor(width: Int, height: Int, pkAnchor: AnchorInfo?, videoView: TXCloudVideoView?) {
        videoView ?: return
        val lp = videoView.layoutParams ?: return
        // The own view is resized even when pkAnchor is null; in that case it only shrinks and no
        // opponent view is added.
        lp.width = width
        lp.height = height
        videoView.layoutParams = lp
        if (pkAnchor == null) {
            return
        }
        val parent = videoView.parent as? ViewGroup ?: return
        // The opponent view is created once and reused. Later calls keep its first size and
        // position and only switch the stream.
        val pkView = mPkView ?: TXCloudVideoView(videoView.context).also { view ->
            val topMargin = (lp as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            // The params type must match the parent. RelativeLayout aligns top and end,
            // FrameLayout uses top|end gravity, and any other parent gets plain margin params with
            // no alignment.
            val pkLp: ViewGroup.MarginLayoutParams = when (parent) {
                is RelativeLayout -> RelativeLayout.LayoutParams(width, height).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
                is FrameLayout -> FrameLayout.LayoutParams(width, height).apply {
                    gravity = android.view.Gravity.TOP or android.view.Gravity.END
                }
                else -> ViewGroup.MarginLayoutParams(width, height)
            }
            pkLp.topMargin = topMargin
            // 紧挨着自己的画面之上，不遮挡其它控件
            parent.addView(view, parent.indexOfChild(videoView) + 1, pkLp)
            mPkView = view
        }
        mPkAnchor = pkAnchor
        // With a null callback, PK playback begin and errors are not reported to anyone.
        startRemoteView(pkAnchor, pkView, null)
    }

    private fun playTypeOf(url: String): Int {
        return if (url.startsWith("rtmp://")) TXLivePlayer.PLAY_TYPE_LIVE_RTMP else TXLivePlayer.PLAY_TYPE_LIVE_FLV
    }
}
