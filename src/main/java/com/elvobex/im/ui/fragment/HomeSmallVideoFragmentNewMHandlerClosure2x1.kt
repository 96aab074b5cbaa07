/*
 * A Handler on the given looper that acts on two message codes for the fragment. Code 1 toggles
 * playback, and code 2 toggles the like on the current short video through the view model. Any
 * other code does nothing.
 */
package com.elvobex.im.ui.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

class HomeSmallVideoFragmentNewMHandlerClosure2x1 internal constructor(
        private val fragment: HomeSmallVideoFragmentNew,
        looper: Looper
) :
        Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                // With no player there is nothing to toggle, so the message is dropped.
                if (fragment.mTXVodPlayer == null) {
                    return
                }
                if (fragment.mTXVodPlayer!!.isPlaying) {
                    // Pausing also shows the play button and starts its animator if one exists.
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
                // Reads the item at the fragment's current position, so that position must be
                // inside the list.
                val shortVideo =
                        fragment.mShortVideoListBeans[fragment.mPosition]
                // is_like 0 sends a like, and any other value sends an unlike.
                if (shortVideo.is_like == 0) {
                    fragment.mViewModel.doLikeShortVideo(shortVideo.dynamic_id, "shortvideo")
                } else {
                    fragment.mViewModel.unDoLikeShortVideo(shortVideo.dynamic_id, "shortvideo")
                }
            }
        }
    }
}
