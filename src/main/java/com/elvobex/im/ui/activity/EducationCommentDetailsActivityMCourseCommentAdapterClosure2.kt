/*
 * A factory that returns a new CourseCommentAdapter on every call, taking no arguments and sharing
 * no state.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.CourseCommentAdapter

object EducationCommentDetailsActivityMCourseCommentAdapterClosure2 : () -> CourseCommentAdapter {
    override fun invoke(): CourseCommentAdapter {
        return CourseCommentAdapter()
    }
}
