/*
 * Returns a new java.util.Timer per call, each backed by its own non-daemon thread.
 */
package com.elvobex.im.live

import java.util.Timer

object LiveAnchorClientActivityMTimerClosure2: Function0<Timer> {
    override fun invoke(): Timer {
        return Timer()
    }

}
