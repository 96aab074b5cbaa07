/*
 * When loading fails, steps the page counter back unless it is already 1, then toasts the error
 * message.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

class HomeSmallVideoFragmentCreateObserverClosure2x2(private val fragment: HomeSmallVideoFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.apply {
            if (mPage != 1) mPage--
        }
        it.toast()
    }
}
