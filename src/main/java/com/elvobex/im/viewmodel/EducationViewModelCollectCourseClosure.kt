/*
 * Binds courseId to a collect-course request; each invoke of this suspend function value calls
 * apiService anew and keeps no result.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CourseCollectBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelCollectCourseClosure(
    private val courseId: Int
) : suspend () -> BaseResponse<CourseCollectBean?> {
    override suspend fun invoke(): BaseResponse<CourseCollectBean?> {
        return apiService.collectCourse(courseId)
    }
}
