/*
 * Holds dynamicId and page and, when invoked as a suspend function, loads that page of course
 * comment details.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CourseCommentDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCourseCommentDetailsClosure(
    private val dynamicId: Int,
    private val page: Int
) : suspend () -> BaseResponse<CourseCommentDetailsBean> {
    override suspend fun invoke(): BaseResponse<CourseCommentDetailsBean> {
        // The arguments go in the order dynamicId, then page.
        return getApiService().getCourseCommentDetails(dynamicId, page)
    }
}
