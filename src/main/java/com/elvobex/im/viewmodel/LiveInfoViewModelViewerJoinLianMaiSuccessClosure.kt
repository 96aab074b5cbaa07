/*
 * Captures a live id and viewer uid and, when invoked, forwards them by position to
 * apiService.viewerJoinLianMaiSuccess, returning its BaseResponse<Any> unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelViewerJoinLianMaiSuccessClosure(
    private val liveId: String,
    private val viewerUid: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.viewerJoinLianMaiSuccess(liveId, viewerUid)
    }
}
