/*
 * Passes each received message string straight to the shared toast helper.
 */
package com.elvobex.im.live

import unnamed.toast

object LiveAnchorClientActivityCreateObserverClosure8x2: Function1<String,Unit> {
    override fun invoke(message: String) {
        toast(message)
    }

}
