/*
 * Captures the fields of a course post and sends them in one publish request when invoked as a
 * suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 发布课程动态
 */
internal class EducationViewModelPublishCourseDynamicClosure(
    private val content: String,
    private val videoUrl: String,
    private val city: String,
    private val cityId: Int,
    private val type: Int,
    private val courseId: Int,
    private val chapterId: Int?
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        // Arguments pass in declaration order, and chapterId may be null.
        return apiService.publishCourseDynamic(content, videoUrl, city, cityId, type, courseId, chapterId)
    }
}
