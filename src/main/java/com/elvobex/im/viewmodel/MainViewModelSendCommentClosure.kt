/*
 * Captures a dynamic id, comment text and parent id, and posts the comment when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 评论
 */
internal class MainViewModelSendCommentClosure(
    private val dynamicId: Int,
    private val content: String,
    private val parentId: Int
) : suspend () -> BaseResponse<Any> {
    /**
     * Arguments keep constructor order.
     */
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.sendComment(dynamicId,content,parentId)
    }
}
