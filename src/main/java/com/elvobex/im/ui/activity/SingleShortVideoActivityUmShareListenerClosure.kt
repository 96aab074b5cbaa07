/*
 * Share callback listener that receives start, result, error and cancel events for a share
 * platform and takes no action on any of them.
 */
package com.elvobex.im.ui.activity

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class SingleShortVideoActivityUmShareListenerClosure internal constructor() : UMShareListener {
    override fun onCancel(platform: SHARE_MEDIA) {

    }

    override fun onResult(platform: SHARE_MEDIA) {

    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {

    }

    override fun onStart(platform: SHARE_MEDIA) {

    }
}
