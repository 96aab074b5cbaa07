/*
 * Asks the view model to leave the room identified by LiveId, then finishes the activity.
 */
package com.elvobex.im.live

/**
 * 正常离开直播间
 */
class LeaveRoomAction(private val activity: LivePlayerClientActivity): () -> Unit {
    override fun invoke() {
        activity.mViewModel.leaveLiveRoom(activity.LiveId)
        activity.finish()
    }

}
