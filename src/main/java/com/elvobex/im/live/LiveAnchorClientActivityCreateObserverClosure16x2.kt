/*
 * Shows each received string as a toast and does nothing else.
 */
package com.elvobex.im.live

import unnamed.toast

internal object LiveAnchorClientActivityCreateObserverClosure16x2 : (String) -> Unit {
    override fun invoke(p1: String) {
        p1.toast()
    }
}
