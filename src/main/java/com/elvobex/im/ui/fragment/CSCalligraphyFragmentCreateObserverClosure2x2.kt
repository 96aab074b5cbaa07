/*
 * Shows the given message string as a toast, holding no state.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal object CSCalligraphyFragmentCreateObserverClosure2x2 : (String) -> Unit {

    override fun invoke(it: String) {
        toast(it)
    }
}
