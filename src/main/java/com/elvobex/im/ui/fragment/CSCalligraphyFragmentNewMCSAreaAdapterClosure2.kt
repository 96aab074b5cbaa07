/*
 * Builds a new CSAreaAdapter with no arguments each time it is invoked.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.CSAreaAdapter

internal object CSCalligraphyFragmentNewMCSAreaAdapterClosure2: Function0<CSAreaAdapter> {
    override fun invoke(): CSAreaAdapter = CSAreaAdapter()
}
