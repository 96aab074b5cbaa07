/*
 * Captures courseId and chapterId for a video-play call, sending both to apiService each time this
 * suspend function value is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelEducationVideoPlayClosure(
    private val courseId: Int,
    private val chapterId: Int
) : suspend () -> BaseResponse<Any?> {
    override suspend fun invoke(): BaseResponse<Any?> {
        return apiService.educationVideoPlay(courseId, chapterId)
    }
}
