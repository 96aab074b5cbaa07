/*
 * Ignores the observed value and replays the fragment's chapters from its current position,
 * passing a mutable copy of the list.
 */
package com.elvobex.im.ui.fragment

internal class EducationCourseFragmentCreateObserverClosure1x1(private val fragment: EducationCourseFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        with(fragment) {
            play(mBean.chapters.toMutableList(), mCurPosition)
        }

    }
}
