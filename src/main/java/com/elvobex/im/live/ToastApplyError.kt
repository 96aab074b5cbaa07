/*
 * Shows the given error message as a toast, unchanged.
 */
package com.elvobex.im.live

import unnamed.toast

class ToastApplyError: (String)->Unit {

    override fun invoke(p1: String) {
        toast(p1)
    }
}
