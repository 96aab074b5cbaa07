/*
 * Plays one video whose URL arrives through the intent extra that actionStart sets. initView sets
 * up the GSY player with that URL and starts playback, while onResume, onPause and onDestroy
 * resume, pause and release it. The lazily built OrientationUtils rotates the screen when the
 * fullscreen button is pressed, and back first leaves landscape before the screen closes.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.BaseViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

class VideoPlayingActivity:BaseActivity<BaseViewModel>() {
    companion object{
        private const val TAG = "VideoPlayingActivity"
        private const val VIDEO_URL="video_url"
        fun actionStart(context: Context,url:String){
            val intent=Intent(context,VideoPlayingActivity::class.java)
            intent.putExtra(VIDEO_URL,url)
            context.startActivity(intent)
        }
    }
    /**
     * This is built on first use, after the layout exists, because it looks up the player view; if
     * it was never used, onDestroy builds it just to release it.
     */
    private val mOrientationUtils: OrientationUtils by lazy {

        OrientationUtils(
            this,
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer) as GSYBaseVideoPlayer?
        )

    }
    override fun initView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra(VIDEO_URL)
        // The true flag asks the player to cache while playing, and the title is left empty.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setUp(url, true, "")
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).fullscreenButton
            .setOnClickListener { mOrientationUtils.resolveByClick() }
        //是否可以滑动调整
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setIsTouchWiget(true)
        //设置返回按键功能
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).backButton.setOnClickListener { onBackPressed() }
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).startPlayLogic()

    }

    override fun layoutId(): Int {
        return R.layout.activity_video_playing
    }

    override fun createObserver() {
    }

    override fun onResume() {
        super.onResume()
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases every video GSYVideoManager holds, not only this screen's player.
        GSYVideoManager.releaseAllVideos()
        mOrientationUtils.releaseListener()
    }
    override fun showLoading(message: String) {
        showLoadingDialog()
    }
    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onBackPressed() {
        // In landscape, back acts like the fullscreen button and returns to portrait instead of
        // closing, so a second back leaves the screen.
        if (mOrientationUtils.screenType==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).fullscreenButton
                .performClick()
            return
        }
        // Callbacks are cleared so the player sends no more events to this closing screen.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setVideoAllCallBack(null)
        super.onBackPressed()
    }
}
