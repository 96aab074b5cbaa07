/*
 * Suspend function object that calls apiService.leaveLive with a required liveId; its response
 * body is typed only as Any.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelLeaveLiveRoomClosure(
    private val liveId: String
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.leaveLive(liveId)
}
