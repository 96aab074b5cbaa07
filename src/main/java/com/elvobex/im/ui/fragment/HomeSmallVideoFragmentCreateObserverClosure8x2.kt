package com.elvobex.im.ui.fragment

import unnamed.toast

/**
 * Observer that shows the received message string as a Toast.
 */
internal object HomeSmallVideoFragmentCreateObserverClosure8x2 : (String) -> Unit {
    override fun invoke(message: String) {
        toast(message)
    }
}
