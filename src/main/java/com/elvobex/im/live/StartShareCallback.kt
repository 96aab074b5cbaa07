/*
 * Hands the received share info to the player activity to start sharing.
 */
package com.elvobex.im.live

import com.elvobex.im.live.bean.LiveShareInfoBean

class StartShareCallback(private val activity: LivePlayerClientActivity): (LiveShareInfoBean)->Unit {

    override fun invoke(p1: LiveShareInfoBean) {
        activity.startShare(p1)
    }
}
