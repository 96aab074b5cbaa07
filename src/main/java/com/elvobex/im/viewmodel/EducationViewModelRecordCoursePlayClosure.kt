/*
 * Holds a course, chapter and progress, and reports that playback when invoked as a suspend
 * function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 记录课程播放
 */
internal class EducationViewModelRecordCoursePlayClosure(
    private val courseId: Int,
    private val chapterId: Int,
    private val progress: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        // Each invocation resends the same fixed values.
        return apiService.recordCoursePlay(courseId, chapterId, progress)
    }
}
