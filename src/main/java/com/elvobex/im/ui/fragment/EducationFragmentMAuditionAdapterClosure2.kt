/*
 * Supplies a new AuditionAdapter on each call, with no arguments or shared state.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.AuditionAdapter

internal object EducationFragmentMAuditionAdapterClosure2 : Function0<AuditionAdapter> {
    override fun invoke(): AuditionAdapter {
        return AuditionAdapter()
    }
}
