/*
 * Sends a follow request with "insert" for the live uid and live id; it throws if either is null
 * or not numeric.
 */
package com.elvobex.im.live

/**
 * 关注逻辑
 */
class FollowAction(private val activity: LivePlayerClientActivity): () -> Unit {
    override fun invoke() {
        activity.mViewModel.follow((activity.mLiveUid)!!.toInt(), "insert", (activity.mLiveId)!!.toInt())
    }

}
