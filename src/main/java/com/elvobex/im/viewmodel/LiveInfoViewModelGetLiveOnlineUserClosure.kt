/*
 * Holds a liveId and, when invoked from a coroutine, returns whatever apiService.getLiveOnlineUser
 * gives for it; nothing runs before invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.OnLineUserInfo
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetLiveOnlineUserClosure(
    private val liveId: String?
) : suspend () -> BaseResponse<OnLineUserInfo> {
    override suspend fun invoke(): BaseResponse<OnLineUserInfo> = apiService.getLiveOnlineUser(liveId)
}
