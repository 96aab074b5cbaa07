/*
 * Holds a nullable live id and password and, when invoked, passes both to apiService.enterRoom,
 * returning a BaseResponse of EnterLiveRoomInfoBean.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EnterLiveRoomInfoBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelUserEnterRoomClosure(private val live_id: String?,private val pwd: String?) : suspend () -> BaseResponse<EnterLiveRoomInfoBean> {
    override suspend fun invoke(): BaseResponse<EnterLiveRoomInfoBean>{
        return apiService.enterRoom(live_id,pwd)
    }
}
