/*
 * Defers a paged course comment list request until the object is invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CourseCommentListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCourseCommentListClosure(
    private val page: Int,
    private val courseId: Int,
    private val chapterId: Int?,
) : suspend () -> BaseResponse<CourseCommentListBean> {
    override suspend fun invoke(): BaseResponse<CourseCommentListBean> {
        // A null chapterId is passed through as is, not replaced with a default.
        return getApiService().getCourseCommentList(page, courseId, chapterId)
    }
}
