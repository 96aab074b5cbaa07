/*
 * Checks the remaining votes: zero or a negative count shows an out-of-votes toast, and otherwise
 * the ticket dialog opens with that count.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.UserSurplusNumBean
import unnamed.toast

class PersonalDetailsActivityCreateObserverClosure7x1(private val activity: PersonalDetailsActivity) : (UserSurplusNumBean) -> Unit {
    override fun invoke(p1: UserSurplusNumBean) {
        if(p1.surplus_vote <= 0){
            toast("您的投票次数已用完")
        }else{
            activity.showTicketDialog(p1.surplus_vote)
        }
    }
}
