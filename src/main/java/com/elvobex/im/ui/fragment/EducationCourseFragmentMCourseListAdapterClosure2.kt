/*
 * Builds a new CourseListAdapter on every call; the object itself holds no state.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.CourseListAdapter

internal object EducationCourseFragmentMCourseListAdapterClosure2 : () -> CourseListAdapter {
    override fun invoke(): CourseListAdapter {
       return CourseListAdapter()
    }
}
