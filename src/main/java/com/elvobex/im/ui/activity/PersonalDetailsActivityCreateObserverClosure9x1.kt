/*
 * Reacts to an admire result by its status, and any status other than 500 or 200 is ignored.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.PostAdmireBean
import unnamed.showMessageDialog
import unnamed.toast

class PersonalDetailsActivityCreateObserverClosure9x1(private val activity: PersonalDetailsActivity) : (PostAdmireBean) -> Unit {
    override fun invoke(it: PostAdmireBean) {
        when (it.status) {
            500 -> {
                // 500 shows the message with an option to recharge through RechargeAction.
                activity.showMessageDialog(message = it.msg, negativeButtonText = "取消", positiveAction = RechargeAction(activity))
            }
            // 200 toasts, reloads the user details so the counts refresh, and closes the admire
            // dialog if one is open.
            200 -> {
                toast(it.msg)
                activity.mViewModel.getUserDetails(activity.mUserId,activity.mWhichNum)
                activity.mAdmireDialog?.dismiss()
            }
        }
    }
}
