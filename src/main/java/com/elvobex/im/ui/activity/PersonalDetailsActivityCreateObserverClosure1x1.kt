/*
 * Applies loaded user details by filling the profile fields from user_info, then building the view
 * pager from the whole bean.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.UserDetailsBean

class PersonalDetailsActivityCreateObserverClosure1x1(private val activity: PersonalDetailsActivity) : (UserDetailsBean) -> Unit {
    override fun invoke(it: UserDetailsBean) {
        activity.setUserData(it.user_info)
        activity.initViewPager(it)
    }
}
