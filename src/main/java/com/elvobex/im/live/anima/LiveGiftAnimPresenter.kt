/*
 * Shows received gifts as up to two sliding banners that merge repeated gifts from one sender, and
 * plays an optional one-shot gif effect. showGiftAnim builds the views on first use, starts the
 * gif, then either adds to a showing banner with the same sender and gift or queues the event.
 * next() moves queued events onto idle banners, and each banner's fade-out end calls next() again,
 * so the queue drains as banners free up. All timers share one main-thread Handler, and release()
 * stops everything for good.
 */
package com.elvobex.im.live.anima

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveReceiveGiftBean
import pl.droidsonroids.gif.GifImageView
import unnamed.showCircleImage
import unnamed.showNormalImage
import java.util.LinkedList

/**
 * 直播间普通礼物动画
 * 1、左侧两条送礼横幅，同一个人连续送同一个礼物时数量累加（连击），3 秒没有新的连击后横幅消失
 * 2、礼物带 gif 特效的，在 [mGifImageView] 中播放一遍
 *
 * @param mParent 横幅所在的根布局
 * @param mGifImageView 播放礼物 gif 特效的控件
 */
class LiveGiftAnimPresenter(
    private val mContext: Context,
    private val mParent: ViewGroup?,
    private val mGifImageView: GifImageView?
) {

    companion object {
        /**
         * Restarted by every combo, so a banner stays up 3 s after the last matching gift, not the
         * first.
         */
        private const val SHOW_DURATION = 3000L //横幅停留时间
        /**
         * The gif view stays visible until this timer fires or loading fails, even if its single
         * loop finishes sooner.
         */
        private const val GIF_MAX_DURATION = 6000L //gif 特效最长播放时间
        /**
         * Limits waiting events only; when full, the oldest waiting one is dropped to admit the
         * new one.
         */
        private const val MAX_QUEUE = 30
        /**
         * Number of banner views inflated; any further distinct sender-and-gift pairs wait in
         * mQueue.
         */
        private const val GROUP_COUNT = 2 //同时显示的横幅数
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private val mQueue = LinkedList<LiveReceiveGiftBean>()
    private var mLayout: View? = null
    private val mGroups = ArrayList<GiftGroup>()
    /**
     * Never cleared once set, so release() is final; it makes both showGiftAnim and next() return
     * at once.
     */
    private var mReleased = false

    private val mHideGifRunnable = Runnable { hideGif() }

    /**
     * 一条送礼横幅
     */
    private inner class GiftGroup(val view: View) {
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val name: TextView = view.findViewById(R.id.name)
        val content: TextView = view.findViewById(R.id.content)
        val giftIcon: ImageView = view.findViewById(R.id.gift_icon)
        val giftCount: TextView = view.findViewById(R.id.gift_count)
        var uid: String? = null
        var giftId: String? = null
        var count = 0
        var showing = false
        val hideRunnable = Runnable { hide() }

        /**
         * Matches only while showing, and showing stays true through the 300 ms fade-out in hide()
         * until its end action runs.
         */
        fun isSame(bean: LiveReceiveGiftBean): Boolean {
            return showing && uid == bean.uid && giftId == bean.liveReceiveGiftBeanItem.giftId
        }

        fun show(bean: LiveReceiveGiftBean) {
            val item = bean.liveReceiveGiftBeanItem
            showing = true
            uid = bean.uid
            giftId = item.giftId
            // Starts from the bean's own count, not 1, so a first gift of 5 shows x5.
            count = item.giftCount
            avatar.showCircleImage(bean.avatar)
            name.text = bean.userNiceName
            content.text = "送出 ${item.giftName ?: ""}"
            giftIcon.showNormalImage(item.giftIcon)
            giftCount.text = "x$count"
            view.visibility = View.VISIBLE
            view.alpha = 1f
            // Before the first layout the item view has width 0, so the parent's width is used;
            // with no parent the offset is 0 and no slide is visible.
            val width = if (view.width > 0) view.width.toFloat() else mParent?.width?.toFloat() ?: 0f
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -width, 0f).setDuration(300).start()
            delayHide()
        }

        /** 连击：数量累加 */
        fun addCount(bean: LiveReceiveGiftBean) {
            // Example: x1 is showing, then the same user sends the same gift with count 5, giving
            // 6 and the label x6.
            count += bean.liveReceiveGiftBeanItem.giftCount
            giftCount.text = "x$count"
            giftCount.scaleX = 1.6f
            giftCount.scaleY = 1.6f
            giftCount.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            delayHide()
        }

        /**
         * Removing before posting keeps at most one pending hide per banner, so each combo moves
         * the deadline to 3 s after itself.
         */
        private fun delayHide() {
            mHandler.removeCallbacks(hideRunnable)
            mHandler.postDelayed(hideRunnable, SHOW_DURATION)
        }

        fun hide() {
            mHandler.removeCallbacks(hideRunnable)
            // Cleanup and next() run only when the fade ends, so the freed banner picks up the
            // next queued event right away.
            view.animate().alpha(0f).setDuration(300).withEndAction {
                view.visibility = View.INVISIBLE
                showing = false
                uid = null
                giftId = null
                next()
            }.start()
        }

        /**
         * Cancelling the view animation keeps hide()'s end action from running, so reset never
         * calls next().
         */
        fun reset() {
            mHandler.removeCallbacks(hideRunnable)
            view.animate().cancel()
            view.visibility = View.INVISIBLE
            showing = false
            uid = null
            giftId = null
        }
    }

    private fun isPageAlive(): Boolean {
        val activity = mContext as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    private fun initLayout(parent: ViewGroup) {
        if (mLayout != null) {
            return
        }
        val inflater = LayoutInflater.from(mContext)
        val layout = inflater.inflate(R.layout.view_live_gift_anim, parent, false)
        val container = layout.findViewById<ViewGroup>(R.id.gift_container)
        for (i in 0 until GROUP_COUNT) {
            val groupView = inflater.inflate(R.layout.view_live_gift_anim_item, container, false)
            container.addView(groupView)
            mGroups.add(GiftGroup(groupView))
        }
        parent.addView(
            layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mLayout = layout
    }

    /**
     * 显示收到的礼物
     */
    fun showGiftAnim(bean: LiveReceiveGiftBean) {
        val parent = mParent ?: return
        if (mReleased || !isPageAlive()) {
            return
        }
        // Must run before the combo loop below, since mGroups stays empty until the first inflate.
        initLayout(parent)
        val gifUrl = bean.liveReceiveGiftBeanItem.gifUrl
        // The gif starts for every gift that has one, combos included, before any banner logic.
        if (!TextUtils.isEmpty(gifUrl)) {
            playGif(gifUrl!!)
        }
        // 连击
        for (group in mGroups) {
            // A combo updates its banner directly, skipping the queue even when other events are
            // waiting.
            if (group.isSame(bean)) {
                group.addCount(bean)
                return
            }
        }
        if (mQueue.size >= MAX_QUEUE) {
            mQueue.removeFirst()
        }
        mQueue.add(bean)
        next()
    }

    private fun next() {
        if (mReleased || mQueue.isEmpty()) {
            return
        }
        val bean = mQueue.removeFirst()
        for (group in mGroups) {
            // A waiting event that has become a combo is merged and the next one is tried, so a
            // run of matching events drains in one call.
            if (group.isSame(bean)) {
                group.addCount(bean)
                next()
                return
            }
        }
        val idle = mGroups.firstOrNull { !it.showing }
        if (idle == null) {
            // Put back at the head so order is kept; a later hide() end action calls next() again.
            mQueue.addFirst(bean)
            return
        }
        idle.show(bean)
    }

    /**
     * 播放一遍礼物 gif 特效
     */
    private fun playGif(url: String) {
        val gifView = mGifImageView ?: return
        // Cancels the earlier gif's pending hide so the new gift gets the full 6 s.
        mHandler.removeCallbacks(mHideGifRunnable)
        gifView.visibility = View.VISIBLE
        Glide.with(mContext).asGif().load(url).listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean
            ): Boolean {
                // Hides the view and returns true, so Glide treats the failure as handled by this
                // listener.
                hideGif()
                return true
            }

            override fun onResourceReady(
                resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?,
                dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                // One loop only; returning false lets Glide set the drawable into the view as
                // usual.
                resource?.setLoopCount(1)
                return false
            }
        }).into(gifView)
        mHandler.postDelayed(mHideGifRunnable, GIF_MAX_DURATION)
    }

    private fun hideGif() {
        mHandler.removeCallbacks(mHideGifRunnable)
        mGifImageView?.let {
            it.setImageDrawable(null as Drawable?)
            it.visibility = View.GONE
        }
    }

    /**
     * 页面销毁时释放
     */
    fun release() {
        mReleased = true
        mQueue.clear()
        for (group in mGroups) {
            group.reset()
        }
        // A null token removes every pending runnable on this Handler, including banner and gif
        // timers.
        mHandler.removeCallbacksAndMessages(null)
        hideGif()
        mLayout?.let { mParent?.removeView(it) }
        mLayout = null
    }
}
