/*
 * Observer callback that passes each loaded short-video details bean straight to the activity's
 * setVideoData for display.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.ShortVideoDetailsBean

internal class SingleShortVideoActivityCreateObserverClosure1x1(private val activity: SingleShortVideoActivity) : (ShortVideoDetailsBean) -> Unit {
    override fun invoke(it: ShortVideoDetailsBean) {
        activity.setVideoData(it)
    }

}
