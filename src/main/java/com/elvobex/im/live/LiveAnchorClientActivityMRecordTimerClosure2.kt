/*
 * Creates a new java.util.Timer per call, each starting its own background thread.
 */
package com.elvobex.im.live

import java.util.Timer

object LiveAnchorClientActivityMRecordTimerClosure2: Function0<Timer> {
    override fun invoke(): Timer {
        return Timer()
    }
}
