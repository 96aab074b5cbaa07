/*
 * Shows each string it receives as a toast message.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

/** 书法 */
internal object CSCalligraphyFragmentCreateObserverClosure4x2 : (String) -> Unit {

    override fun invoke(it: String) {
        it.toast()
    }
}
