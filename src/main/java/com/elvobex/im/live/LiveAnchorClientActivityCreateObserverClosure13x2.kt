/*
 * Stateless function object that shows each received string as a toast.
 */
package com.elvobex.im.live

import unnamed.toast

internal object LiveAnchorClientActivityCreateObserverClosure13x2 :
    (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }
}
