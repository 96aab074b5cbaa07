/*
 * Shows each received message string as a toast.
 */
package com.elvobex.im.live.function

import unnamed.toast

object LivePackageGiftFragmentCreateObserverClosure1x2 : Function1<String,Unit> {
    override fun invoke(message: String) {
        message.toast()
    }
}
