/*
 * Returns a new java.util.Timer each time it is called.
 */
package com.elvobex.im.ui.fragment

import java.util.Timer

/** 书法 */
internal object CSCalligraphyFragmentMRemainTimerClosure2 : () -> Timer {

    override fun invoke() = Timer()
}
