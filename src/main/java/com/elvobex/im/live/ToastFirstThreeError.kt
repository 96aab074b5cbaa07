/*
 * Displays the received error string directly as a toast.
 */
package com.elvobex.im.live

import unnamed.toast

class ToastFirstThreeError : (String) -> Unit {
    override fun invoke(p: String) {
        toast(p)
    }

}
