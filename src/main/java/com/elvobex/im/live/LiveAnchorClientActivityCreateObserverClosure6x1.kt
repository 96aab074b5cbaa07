/*
 * Passes each OnLineUserInfo it receives unchanged to the activity's setOnlineListData.
 */
package com.elvobex.im.live

import com.elvobex.im.live.bean.OnLineUserInfo

internal class LiveAnchorClientActivityCreateObserverClosure6x1(private val activity: LiveAnchorClientActivity) : (OnLineUserInfo) -> Unit {
    override fun invoke(p1: OnLineUserInfo) {
        activity.setOnlineListData(p1)
    }
}
