/*
 * Suspend function value that sends the exit-LianMai request for a live ID and viewer UID.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//退出连麦
internal class LiveInfoViewModelExitLianMaiClosure(private val liveId : String,private val viewerUid : Int) : suspend () -> BaseResponse<Any> {
    /**
     * The two IDs are passed in that order.
     */
    override suspend fun invoke(): BaseResponse<Any> = apiService.exitLianMai(liveId,viewerUid)
}
