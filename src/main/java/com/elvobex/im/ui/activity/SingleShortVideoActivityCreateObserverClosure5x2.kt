/*
 * Error observer that shows the received message text as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

internal object SingleShortVideoActivityCreateObserverClosure5x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }

}
