/*
 * Shows the details of a public-benefit lecture passed in as a parcelable article, with an
 * embedded GSY video player above the title, cover and intro. `initView` reads the extra and calls
 * `initPlayer`, which configures the player and its callbacks. `mOrientationUtils` stays disabled
 * until the video is prepared and then drives rotation and fullscreen. The `isPlay` and `isPause`
 * flags, set by the player callback and by the lifecycle, decide when configuration changes are
 * forwarded and whether the player is released on destroy.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.BenefitInheritBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.activity_benefit_lecture_details.*
import unnamed.showNormalImage

/**
 * 公益讲座详情
 */
class BenefitLectureDetailsActivity : BaseActivity<PublicBenefitViewModel>() {

    /**
     * Becomes true only in `onPrepared`, so release and configuration forwarding never act on a
     * video that never loaded.
     */
    private var isPlay = false
    /**
     * Follows `onPause`/`onResume` so rotation is ignored while the screen is not in the
     * foreground.
     */
    private var isPause = false
    /**
     * Built on first use and bound to `videoPlayer`; `initPlayer` switches it on and off as
     * playback and the lock state change.
     */
    private val mOrientationUtils by lazy {
        OrientationUtils(this, videoPlayer)
    }

    companion object {
        // 公益讲座详情
        private const val BENEFIT_LECTURE_DETAILS = "benefit_lecture_details"
        /**
         * The article travels under `BENEFIT_LECTURE_DETAILS`, the same key `initView` reads back.
         */
        fun actionStart(context: Context, article: BenefitInheritBean.Data.Article) {
            val intent = Intent(context, BenefitLectureDetailsActivity::class.java)
            intent.putExtra(BENEFIT_LECTURE_DETAILS, article)
            context.startActivity(intent)
        }
    }

    override fun layoutId() = R.layout.activity_benefit_lecture_details

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益讲座详情")
        // With no extra, nothing runs: the player is never configured and the views keep their
        // layout defaults.
        intent.getParcelableExtra<BenefitInheritBean.Data.Article>(BENEFIT_LECTURE_DETAILS)
            ?.let { data ->
                initPlayer(data.title, data.video)
                tvArticleTitle.text = data.title
                ivCover.showNormalImage(data.cover)
                tvContent.text = data.intro
            }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onResume() {
        // `currentPlayer` targets the fullscreen window player when one is showing, otherwise the
        // inline one.
        videoPlayer.currentPlayer.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    override fun onPause() {
        videoPlayer.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a prepared player is released.
        if (isPlay) {
            videoPlayer.currentPlayer.release()
        }
        mOrientationUtils.releaseListener()
    }

    override fun onBackPressed() {
        // Restores portrait first; if a fullscreen window was open, `backFromWindowFull` closes it
        // and consumes the press, so the activity stays open.
        mOrientationUtils.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    private fun initPlayer(title: String, path: String) {
        videoPlayer.titleTextView.visibility = View.GONE
        videoPlayer.backButton.visibility = View.GONE
        // Rotation is kept off until the video is prepared. The lock listener later sets it to the
        // opposite of the lock state.
        mOrientationUtils.isEnable = false
        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(path)
            .setCacheWithPlay(false)
            .setVideoTitle(title)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // After preparing, rotation follows the player's system-rotation setting.
                    mOrientationUtils.isEnable = videoPlayer.isRotateWithSystem
                    isPlay = true
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    mOrientationUtils.backToProtVideo()
                }
            })
            .setLockClickListener { view, lock ->
                mOrientationUtils.isEnable = !lock
            }.build(videoPlayer)
        videoPlayer.fullscreenButton.setOnClickListener {
            // Rotates by click before opening the window fullscreen, so the two stay in step.
            mOrientationUtils.resolveByClick()
            videoPlayer.startWindowFullscreen(this, true, true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // For example, rotating while paused in the background does nothing here.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true)
        }
    }

    /**
     * This screen observes no LiveData.
     */
    override fun createObserver() {

    }
}
