/*
 * Holds a dynamicId, type and giveLikeType string and, when invoked, sends the course comment like
 * request, returning a response with an untyped Any body.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGiveCourseCommentLikeClosure(
    private val dynamicId: Int,
    private val type: Int,
    private val giveLikeType: String
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.giveCourseCommentLike(dynamicId, type, giveLikeType)
    }
}
