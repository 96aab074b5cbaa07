/*
 * Stateless function object that shows each received message string as a toast.
 */
package com.elvobex.im.live

import unnamed.toast

internal object LiveAnchorClientActivityCreateObserverClosure12x2 : (String) -> Unit {
    override fun invoke(message: String) {
        toast(message)
    }
}
