/*
 * Forwards the given message string to the shared toast helper for display.
 */
package com.elvobex.im.live

import unnamed.toast

object LiveAnchorClientActivityCreateObserverClosure9x2: Function1<String,Unit> {
    override fun invoke(message: String) {
        toast(message)
    }
}
