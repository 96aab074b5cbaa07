/*
 * Stores each received OssKeyBean on the held activity, replacing any previous ossKeyBean value.
 */
package com.elvobex.im.live

import com.elvobex.im.data.OssKeyBean

internal class LiveAnchorClientActivityCreateObserverClosure1x1(private val activity: LiveAnchorClientActivity) :
    (OssKeyBean) -> Unit {
    override fun invoke(it: OssKeyBean) {
        activity.ossKeyBean = it
    }
}
