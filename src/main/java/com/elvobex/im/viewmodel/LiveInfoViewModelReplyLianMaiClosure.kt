/*
 * Wraps one apiService.replyLianMai request as a suspend () -> BaseResponse<Any> object, keeping
 * the live id, viewer uid and type until it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelReplyLianMaiClosure(
    private val liveId: String,
    private val viewerUid: Int,
    private val type: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.replyLianMai(
            liveId = liveId,
            viewerUid = viewerUid,
            type = type
        )
    }
}
