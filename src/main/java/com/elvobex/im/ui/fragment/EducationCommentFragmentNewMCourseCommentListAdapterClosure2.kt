/*
 * Singleton supplier whose invoke builds a CourseCommentListAdapter.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.CourseCommentListAdapter

internal object EducationCommentFragmentNewMCourseCommentListAdapterClosure2 : () -> CourseCommentListAdapter {
    override fun invoke(): CourseCommentListAdapter {
        // Each call creates a new adapter; no instance is cached or shared.
        return CourseCommentListAdapter()
    }
}
