/*
 * Captures a comment to send: the target dynamic id, its text and an optional parent reply id.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShortVideoCommentResult
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelSendShortVideoCommentClosure(
    private val dynamicId: Int,
    private val content: String?,
    private val parentReplyId: Int?
) : suspend () -> BaseResponse<ShortVideoCommentResult> {
    /**
     * Both nullable values reach the API call unchanged, null included.
     */
    override suspend fun invoke(): BaseResponse<ShortVideoCommentResult> =
        getApiService().sendShortVideoComment(dynamicId, content, parentReplyId)
}
