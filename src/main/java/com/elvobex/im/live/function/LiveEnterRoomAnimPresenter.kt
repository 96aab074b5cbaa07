/*
 * Plays room-entry banners one at a time: enterRoom queues each entering user, and next() shows
 * the head only when no banner is running. Each banner slides in from the right, waits, then
 * slides out to the left, and its end listener calls next() again, so the queue drains in order;
 * an optional mount gif plays alongside on its own timer. resetAnimView stops everything but
 * leaves the presenter usable, while release is final.
 */
package com.elvobex.im.live.function

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveEnterRoomBean
import unnamed.showCircleImage
import java.util.LinkedList

/**
 * 进场动画：守护、座驾用户进入直播间时，从右侧滑入一条进场横幅，有座驾的同时播放座驾动画
 * 多人进场时排队依次播放
 *
 * @param mRoot 动画所在的根布局（页面的 content）
 */
class LiveEnterRoomAnimPresenter(private val mContext: Context, private val mRoot: ViewGroup?) {

    companion object {
        private const val SLIDE_DURATION = 500L
        /**
         * Held between slide-in and slide-out, so one banner takes 500 + 1500 + 500 = 2500 ms.
         */
        private const val STAY_DURATION = 1500L
        /**
         * Runs on its own timer, so a mount can still be showing after its banner has left.
         */
        private const val MOUNT_DURATION = 4000L
        /**
         * When full, the oldest waiting entry is dropped.
         */
        private const val MAX_QUEUE = 20
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private val mQueue = LinkedList<LiveEnterRoomBean>()
    private var mLayout: View? = null
    private var mBanner: View? = null
    private var mAvatar: ImageView? = null
    private var mContent: TextView? = null
    private var mMount: ImageView? = null
    private var mAnimator: AnimatorSet? = null
    /**
     * True from the start of a banner until its animator ends; it keeps next() from starting a
     * second banner.
     */
    private var mShowing = false
    private var mReleased = false

    private val mHideMountRunnable = Runnable { hideMount() }

    /**
     * 有人进入直播间
     */
    fun enterRoom(bean: LiveEnterRoomBean) {
        if (mReleased || mRoot == null || !bean.isEnter) {
            return
        }
        if (mQueue.size >= MAX_QUEUE) {
            mQueue.removeFirst()
        }
        mQueue.add(bean)
        next()
    }

    private fun initLayout(root: ViewGroup) {
        if (mLayout != null) {
            return
        }
        val layout = LayoutInflater.from(mContext).inflate(R.layout.view_live_enter_room, root, false)
        mBanner = layout.findViewById(R.id.banner)
        mAvatar = layout.findViewById(R.id.avatar)
        mContent = layout.findViewById(R.id.content)
        mMount = layout.findViewById(R.id.mount)
        root.addView(
            layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mLayout = layout
    }

    private fun isPageAlive(): Boolean {
        val activity = mContext as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    private fun next() {
        val root = mRoot ?: return
        // When the page is gone the bean stays queued, because this return comes before
        // removeFirst.
        if (mReleased || mShowing || mQueue.isEmpty() || !isPageAlive()) {
            return
        }
        initLayout(root)
        val bean = mQueue.removeFirst()
        val banner = mBanner ?: return
        mShowing = true
        mAvatar?.showCircleImage(bean.avatar)
        val identity = when {
            // Only the value "1" adds the prefix; any other value shows just the nickname.
            bean.is_manager == "1" -> "管理员 "
            else -> ""
        }
        mContent?.text = "$identity${bean.nickname ?: ""} 进入直播间"
        if (!TextUtils.isEmpty(bean.mount_gif)) {
            showMount(bean.mount_gif!!)
        }

        // Read at show time, so the slide spans the root's current width; a width of 0 before
        // layout gives no visible motion.
        val width = root.width.toFloat()
        banner.visibility = View.VISIBLE
        banner.alpha = 1f
        val slideIn = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, width, 0f).setDuration(SLIDE_DURATION)
        val slideOut = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, 0f, -width).setDuration(SLIDE_DURATION)
        // The delay sits on slideOut, so inside the sequential set it becomes the stay time.
        slideOut.startDelay = STAY_DURATION
        val set = AnimatorSet()
        set.playSequentially(slideIn, slideOut)
        set.addListener(object : AnimatorListenerAdapter() {
            // An AnimatorSet calls onAnimationEnd after onAnimationCancel, so this flag lets the
            // end handler tell the two apart.
            private var canceled = false
            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                banner.visibility = View.INVISIBLE
                mAnimator = null
                mShowing = false
                // After a cancel next() is skipped, so resetAnimView does not start another
                // banner.
                if (!canceled) {
                    next()
                }
            }
        })
        mAnimator = set
        set.start()
    }

    /**
     * 播放座驾动画
     */
    private fun showMount(url: String) {
        val mount = mMount ?: return
        if (!isPageAlive()) {
            return
        }
        // Drops an earlier mount's pending hide so the new mount gets its full 4 s.
        mHandler.removeCallbacks(mHideMountRunnable)
        mount.visibility = View.VISIBLE
        Glide.with(mContext).asGif().load(url).into(mount)
        mHandler.postDelayed(mHideMountRunnable, MOUNT_DURATION)
    }

    private fun hideMount() {
        mMount?.let {
            it.setImageDrawable(null)
            it.visibility = View.GONE
        }
    }

    /**
     * 停止正在播放的进场动画并隐藏（如开始播放礼物动画时）
     */
    fun resetAnimView() {
        mQueue.clear()
        mAnimator?.cancel()
        mAnimator = null
        mShowing = false
        mBanner?.visibility = View.INVISIBLE
        mHandler.removeCallbacks(mHideMountRunnable)
        hideMount()
    }

    /**
     * 页面销毁时释放
     */
    fun release() {
        mReleased = true
        // Unlike resetAnimView alone, the flag set above makes later enterRoom calls return at
        // once.
        resetAnimView()
        mHandler.removeCallbacksAndMessages(null)
        mLayout?.let { mRoot?.removeView(it) }
        mLayout = null
    }
}
