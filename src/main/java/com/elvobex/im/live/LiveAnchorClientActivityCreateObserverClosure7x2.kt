/*
 * Tears down the live session. It stops the live timer, detaches and stops the pusher and camera
 * preview, releases the PK presenter, clears the cached live id pair, and finishes the activity.
 */
package com.elvobex.im.live

import com.elvobex.im.utils.CacheUtils

internal class LiveAnchorClientActivityCreateObserverClosure7x2(private val activity: LiveAnchorClientActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.mTimer.cancel()
        if (activity.mLivePusher != null) {
            activity.mLivePusher?.setPushListener(null)
            activity.mLivePusher?.stopCameraPreview(true)
            activity.mLivePusher?.stopPusher()
            activity.mLivePusher = null
        }
        activity.livePkPresenter.release()
        CacheUtils.clearLiveIdAndLiveUid()
        activity.finish()
    }
}
