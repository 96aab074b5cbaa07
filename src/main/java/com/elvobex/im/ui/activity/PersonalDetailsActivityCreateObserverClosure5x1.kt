/*
 * After an add succeeds, shows a toast and reloads the details for the same mUserId and mWhichNum.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

class PersonalDetailsActivityCreateObserverClosure5x1(private val activity: PersonalDetailsActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("添加成功")
        activity.mViewModel.getUserDetails(activity.mUserId,activity.mWhichNum)
    }
}
