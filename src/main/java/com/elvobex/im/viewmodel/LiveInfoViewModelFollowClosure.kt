/*
 * Suspend function value for following a user, carrying target user ID, follow type and optional
 * live ID.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//关注用户
internal class LiveInfoViewModelFollowClosure(private val beUserId : Int,private val followType: String,private val liveId : Int?) : suspend () -> BaseResponse<Any> {
    /**
     * liveId may be null and is passed through as given.
     */
    override suspend fun invoke(): BaseResponse<Any> = apiService.follow(beUserId,followType,liveId)
}
