/*
 * Defers apiService.getLiveRoomConfig for one liveId until invoked, then returns the
 * JoinLiveRoomSucc-typed response as it comes back.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.JoinLiveRoomSucc
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetRoomConfigClosure(
    private val liveId: String?
) : suspend () -> BaseResponse<JoinLiveRoomSucc> {
    override suspend fun invoke(): BaseResponse<JoinLiveRoomSucc> = apiService.getLiveRoomConfig(liveId)
}
