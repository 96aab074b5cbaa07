/*
 * Stateless function object that takes a LiveRoomUserInfo and ignores it entirely.
 */
package com.elvobex.im.live

import com.elvobex.im.live.bean.LiveRoomUserInfo

internal object LiveAnchorClientActivityCreateObserverClosure10x1 :
    (LiveRoomUserInfo) -> Unit {
    override fun invoke(it: LiveRoomUserInfo) {
    }
}
