/*
 * Shows the received string as a toast and does nothing else.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal object CSCalligraphyFragmentNewCreateObserverClosure3x2 : Function1<String, Unit> {
    override fun invoke(it: String) = toast(it)
}
