/*
 * Handles a follow result by passing the ivDots view of adapter row mPosition + 1 and the result's
 * follow_status to showFeatureMenu.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.R
import com.elvobex.im.data.FollowResultBean

//关注或取消关注成功通知界面更新
internal class TopicMainActivityCreateObserverClosure3x1(private val activity: TopicMainActivity) :
    (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {
        // Nothing happens if that view is null.
        activity.squareAdapter.getViewByPosition(
            activity.mPosition + 1,
            R.id.ivDots
        )?.let { view ->
            activity.showFeatureMenu(view, it.follow_status)
        }//位移注意
    }
}
