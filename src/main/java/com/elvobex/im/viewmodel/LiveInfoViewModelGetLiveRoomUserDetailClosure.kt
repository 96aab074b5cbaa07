/*
 * Captures liveId and userId and forwards both, in that order, to apiService.getLiveRoomUserDetail
 * each time the object is invoked as a suspend lambda.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.LiveRoomUserInfo
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetLiveRoomUserDetailClosure(
    private val liveId: String?,
    private val userId: String?
) : suspend () -> BaseResponse<LiveRoomUserInfo> {
    override suspend fun invoke(): BaseResponse<LiveRoomUserInfo> = apiService.getLiveRoomUserDetail(liveId, userId)
}
