/*
 * Calls exitLianMai on the activity's view model, using an empty live id when mLiveId is null and
 * user id 0 when mUserId is null.
 */
package com.elvobex.im.live

/**
 * 退出连麦
 * 无法使用单例，需要保存引用
 */
class ExitLianMaiAction(private val activity: LivePlayerClientActivity): () -> Unit {
    override fun invoke() {
        activity.mViewModel.exitLianMai((activity.mLiveId) ?: "", (activity.mUserId)?.toInt() ?: 0)
    }
}
