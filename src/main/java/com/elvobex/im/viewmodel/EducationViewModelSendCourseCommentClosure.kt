/*
 * Sends one course comment built from a dynamic id, text and parent id when invoked as a suspend
 * function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 发布课程评论
 */
internal class EducationViewModelSendCourseCommentClosure(
    private val dynamicId: Int,
    private val content: String,
    private val parentId: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        // Arguments keep declaration order.
        return apiService.sendCourseComment(dynamicId, content, parentId)
    }
}
