/*
 * Stateless function object that displays each given message as a toast.
 */
package com.elvobex.im.live

import unnamed.toast

internal object LiveAnchorClientActivityCreateObserverClosure15x2 : (String) -> Unit {
    override fun invoke(message: String) {
        toast(message)
    }
}
