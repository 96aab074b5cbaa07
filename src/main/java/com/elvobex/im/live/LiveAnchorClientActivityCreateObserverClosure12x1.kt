/*
 * Function object that hands each LiveShareInfoBean straight to the held activity's startShare.
 */
package com.elvobex.im.live

import com.elvobex.im.live.bean.LiveShareInfoBean

internal class LiveAnchorClientActivityCreateObserverClosure12x1(private val activity: LiveAnchorClientActivity) :
    (LiveShareInfoBean) -> Unit {
    override fun invoke(it: LiveShareInfoBean) {
        activity.startShare(it)
    }
}
