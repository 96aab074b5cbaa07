/*
 * A no-op handler that accepts any value and does nothing with it.
 */
package com.elvobex.im.live

internal object LiveAnchorClientActivityCreateObserverClosure5x1 : (Any) -> Unit {
    override fun invoke(p1: Any) {
    }
}
