/*
 * Shows each delivered message string as a toast, nothing else.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object IssueDynamicActivityCreateObserverClosure3x2 : (String) -> Unit {
    override fun invoke(message: String) = toast(message)
}
