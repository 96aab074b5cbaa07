/*
 * Suspend function value carrying both PK live IDs and the closing user's ID for
 * apiService.closePk.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//关闭Pk
internal class LiveInfoViewModelClosePkClosure(private val launchLiveId : String,private val acceptLiveId : String,private val closepkUserId : String) : suspend () -> BaseResponse<Any> {
    /**
     * Arguments are forwarded in constructor order: launch, accept, closing user.
     */
    override suspend fun invoke(): BaseResponse<Any> = apiService.closePk(launchLiveId,acceptLiveId,closepkUserId)
}
