/*
 * Shows the received error message as a toast and does nothing else.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

object HomeSmallVideoFragmentCreateObserverClosure3x2 : (String) -> Unit {
    override fun invoke(it: String) {
        it.toast()
    }
}
