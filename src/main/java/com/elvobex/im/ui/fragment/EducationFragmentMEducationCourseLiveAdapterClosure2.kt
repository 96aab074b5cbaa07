/*
 * Creates and returns a fresh EducationCourseLiveAdapter each time it is invoked, and holds no
 * state.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.EducationCourseLiveAdapter

internal object EducationFragmentMEducationCourseLiveAdapterClosure2 : Function0<EducationCourseLiveAdapter> {
    override fun invoke(): EducationCourseLiveAdapter {
        return EducationCourseLiveAdapter()
    }
}
