/*
 * Returns a new EducationFirstContentAdapter on every invocation; the object itself keeps no state
 * between calls.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.EducationFirstContentAdapter

internal object EducationFragmentMEducationFirstContentAdapterClosure2 : Function0<EducationFirstContentAdapter> {
    override fun invoke(): EducationFirstContentAdapter {
        return EducationFirstContentAdapter()
    }
}
