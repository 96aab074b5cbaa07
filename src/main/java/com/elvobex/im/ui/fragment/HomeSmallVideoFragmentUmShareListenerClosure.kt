/*
 * Share listener whose four callbacks for start, result, error and cancel all do nothing, so every
 * share outcome, including the Throwable given to onError, is ignored.
 */
package com.elvobex.im.ui.fragment

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * UMShareListener for share callback handling.
 */
class HomeSmallVideoFragmentUmShareListenerClosure internal constructor() : UMShareListener {
    override fun onStart(platform: SHARE_MEDIA) {}

    override fun onResult(platform: SHARE_MEDIA) {}

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {}

    override fun onCancel(platform: SHARE_MEDIA) {}
}
