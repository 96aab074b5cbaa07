/*
 * Shows the received message string as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object PersonalDetailsActivityCreateObserverClosure7x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }
}
