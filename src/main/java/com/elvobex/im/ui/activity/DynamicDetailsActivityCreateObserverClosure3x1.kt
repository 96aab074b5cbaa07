/*
 * Passes the follow_status from a follow result to the activity's showFeatureMenu, with no other
 * handling.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.FollowResultBean

/**
 * 关注状态更新回调
 * 处理动态详情关注状态更新的情况
 */
internal class DynamicDetailsActivityCreateObserverClosure3x1(private val activity: DynamicDetailsActivity) : (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {
        activity.showFeatureMenu(it.follow_status)
    }
}
