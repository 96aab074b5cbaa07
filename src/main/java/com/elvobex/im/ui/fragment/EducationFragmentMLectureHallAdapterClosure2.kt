/*
 * Builds a new LectureHallAdapter each time it is invoked; nothing is cached here.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.LectureHallAdapter

internal object EducationFragmentMLectureHallAdapterClosure2 : Function0<LectureHallAdapter> {
    public override fun invoke(): LectureHallAdapter {
        return LectureHallAdapter()
    }
}
