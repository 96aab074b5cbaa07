/*
 * Stateless function object that accepts any value and discards it unused.
 */
package com.elvobex.im.live

internal object LiveAnchorClientActivityCreateObserverClosure11x1 :
    (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
