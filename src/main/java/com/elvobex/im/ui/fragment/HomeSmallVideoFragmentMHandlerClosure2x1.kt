/*
 * Turns messages on the given looper into fragment actions: what 1 pauses a playing player,
 * showing the play button and starting its animator, or resumes a stopped one; what 2 likes or
 * unlikes the video at mPosition through mViewModel.
 */
package com.elvobex.im.ui.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.elvobex.im.data.ShortVideoListBean

/**
 * Handler for playback state and like actions.
 * Handles playback (1: pause/resume) and like (2: toggle) messages.
 */
class HomeSmallVideoFragmentMHandlerClosure2x1 internal constructor(
    private val fragment: HomeSmallVideoFragment,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                // With no player there is nothing to toggle, so the message is dropped.
                if (fragment.mTXVodPlayer == null) return
                if (fragment.mTXVodPlayer!!.isPlaying) {
                    fragment.pause()
                    fragment.showPlayBtn()
                    if (fragment.mPlayBtnAnimator != null) {
                        fragment.mPlayBtnAnimator!!.start()
                    }
                } else {
                    fragment.resume()
                }
            }
            2 -> {
                // The cast requires the entry at mPosition to be a ShortVideoListBean.Data; any
                // other type throws ClassCastException.
                val shortVideoListBeans = fragment.mShortVideoListBeans[fragment.mPosition] as ShortVideoListBean.Data
                // An is_like of 0 sends a like; any other value sends an unlike.
                if (shortVideoListBeans.is_like == 0) {
                    fragment.mViewModel.doLikeShortVideo(shortVideoListBeans.dynamic_id, "shortvideo")
                } else {
                    fragment.mViewModel.unDoLikeShortVideo(shortVideoListBeans.dynamic_id, "shortvideo")
                }
            }
        }
    }
}
