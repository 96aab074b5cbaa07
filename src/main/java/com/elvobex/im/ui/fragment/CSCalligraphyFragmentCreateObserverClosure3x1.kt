/*
 * Reads surplus_vote: at zero or below it toasts that votes are used up, otherwise it passes the
 * count to fragment.showTicketDialog.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.UserSurplusNumBean
import unnamed.toast

internal class CSCalligraphyFragmentCreateObserverClosure3x1(private val fragment: CSCalligraphyFragment) : (UserSurplusNumBean) -> Unit {

    override fun invoke(it: UserSurplusNumBean) {
        if (it.surplus_vote <= 0) {
            toast("您的投票次数已用完")
        }
        else {
            fragment.showTicketDialog(it.surplus_vote)
        }
    }
}
