/*
 * Asks the view model to leave the room identified by LiveId, then closes the activity, the same
 * steps as LeaveRoomAction.
 */
package com.elvobex.im.live

/**
 * 离开直播间并关闭页面
 */
class LeaveRoomFinishAction(private val activity: LivePlayerClientActivity): () -> Unit {
    override fun invoke() {
        activity.mViewModel.leaveLiveRoom(activity.LiveId)
        activity.finish()
    }
}
