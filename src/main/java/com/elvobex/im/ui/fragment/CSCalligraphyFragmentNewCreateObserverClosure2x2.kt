/*
 * Handles a failed page load: steps the page back, marks load-more failed, then shows the message
 * as a toast.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal class CSCalligraphyFragmentNewCreateObserverClosure2x2(val fragment: CSCalligraphyFragmentNew) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // A failed first page leaves mPage at 1 instead of dropping it to 0.
        if (fragment.mPage != 1) {
            fragment.mPage--
        }
        fragment.mCSContentAdapter.loadMoreModule.loadMoreFail()
        toast(it)
    }
}
