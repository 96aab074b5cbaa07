/*
 * Returns the LivelyoutManager object itself, so every call yields one instance.
 */
package com.elvobex.im.live

object LiveAnchorClientActivityLayoutManagerClosure2: Function0<LivelyoutManager> {
    override fun invoke(): LivelyoutManager {
        return com.elvobex.im.live.LivelyoutManager
    }
}
