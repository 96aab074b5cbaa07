/*
 * Shows the message as a toast, first stepping fragment.mPage back by one unless it is 1.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal class CSCalligraphyFragmentCreateObserverClosure1x2(private val fragment: CSCalligraphyFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        if (fragment.mPage != 1) {
            fragment.mPage--
        }
        toast(it)
    }
}
