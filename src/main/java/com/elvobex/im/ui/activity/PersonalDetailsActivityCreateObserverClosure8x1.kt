/*
 * Reacts to a vote result by its status, and any status other than 0 or 1 does nothing.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.PostVoteBean
import unnamed.showMessageDialog
import unnamed.toast

class PersonalDetailsActivityCreateObserverClosure8x1(private val activity: PersonalDetailsActivity) : (PostVoteBean) -> Unit {
    override fun invoke(it: PostVoteBean) {
        when (it.status) {
            // Status 0 shows the message with an option to bind a mobile number through
            // BindMobileAction.
            0 -> activity.showMessageDialog(message = it.msg, negativeButtonText = "取消", positiveAction = BindMobileAction(activity))
            // Status 1 toasts, reloads the details so the counts refresh, and closes the vote
            // dialog if one is open.
            1 -> {
                toast(it.msg)
                activity.mViewModel.getUserDetails(activity.mUserId, activity.mWhichNum)
                activity.mVoteDialog?.dismiss()
            }
        }
    }
}
