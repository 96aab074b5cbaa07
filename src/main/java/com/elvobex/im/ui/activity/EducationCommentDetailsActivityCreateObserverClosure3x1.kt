/*
 * Passes the follow result's follow_status to showFeatureMenu, so the activity's menu reflects the
 * new state.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.FollowResultBean

class EducationCommentDetailsActivityCreateObserverClosure3x1(private val activity: EducationCommentDetailsActivity) :
    (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {
        activity.showFeatureMenu(it.follow_status)
    }
}
