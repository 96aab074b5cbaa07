/*
 * Returns a new CSCalligraphyContentAdapter on every call and keeps no state of its own.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.CSCalligraphyContentAdapter

internal object CSCalligraphyFragmentNewMCSContentAdapterClosure2 : Function0<CSCalligraphyContentAdapter> {
    override fun invoke(): CSCalligraphyContentAdapter = CSCalligraphyContentAdapter()
}
