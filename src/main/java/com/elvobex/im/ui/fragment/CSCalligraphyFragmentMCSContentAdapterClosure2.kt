/*
 * Creates and returns a fresh CSContentAdapter on every invocation.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.CSContentAdapter

/** 书法 */
internal object CSCalligraphyFragmentMCSContentAdapterClosure2 : () -> CSContentAdapter {

    override fun invoke() = CSContentAdapter()
}
