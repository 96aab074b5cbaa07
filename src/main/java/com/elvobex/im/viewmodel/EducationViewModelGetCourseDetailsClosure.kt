/*
 * Captures a course id and an optional chapterId, then fetches the course details from the API
 * service each time it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationCourseDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCourseDetailsClosure(
    private val id: Int,
    private val chapterId: Int?
) : suspend () -> BaseResponse<EducationCourseDetailsBean> {
    override suspend fun invoke(): BaseResponse<EducationCourseDetailsBean> {
        return getApiService().getCourseDetails(id, chapterId)
    }
}
