/*
 * Supplies a new CSAreaAdapter each time it is invoked.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.CSAreaAdapter

/** 书法 */
internal object CSCalligraphyFragmentMCSAreaAdapterClosure2 : () -> CSAreaAdapter {

    override fun invoke() = CSAreaAdapter()
}
