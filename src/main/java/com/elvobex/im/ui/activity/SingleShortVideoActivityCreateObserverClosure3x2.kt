/*
 * Error observer that shows the received message string as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

internal object SingleShortVideoActivityCreateObserverClosure3x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }

}
