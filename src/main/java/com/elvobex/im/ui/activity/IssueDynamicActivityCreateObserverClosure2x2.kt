/*
 * Shows each delivered error message string as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object IssueDynamicActivityCreateObserverClosure2x2 : (String) -> Unit {
    override fun invoke(message: String) = toast(message)
}
