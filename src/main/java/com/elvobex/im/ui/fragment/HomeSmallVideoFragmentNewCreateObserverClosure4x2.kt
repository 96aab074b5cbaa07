/*
 * Shows each received message string as a toast, unchanged.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

object HomeSmallVideoFragmentNewCreateObserverClosure4x2 : (String) -> Unit {

    override fun invoke(it: String) {
        it.toast()
    }
}
