/*
 * Suspend function value that reports room creation success for the captured live ID through
 * apiService.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//创建房间成功
internal class LiveInfoViewModelCreateRoomSuccClosure(private val liveId : String) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.createLiveRoomSucc(liveId)
}
