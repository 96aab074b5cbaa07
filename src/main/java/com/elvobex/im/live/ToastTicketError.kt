/*
 * Shows the received ticket error text directly as a toast.
 */
package com.elvobex.im.live

import unnamed.toast

class ToastTicketError: (String)->Unit {

    override fun invoke(p1: String)
    {
        toast(p1)
    }
}
