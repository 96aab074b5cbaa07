/*
 * Wraps one user id in a suspend function that asks the API service whether that user is followed.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelIsFollowClosure(
    private val userId: Int
) : suspend () -> BaseResponse<FollowResultBean> {
    override suspend fun invoke(): BaseResponse<FollowResultBean> =
        getApiService().isFollow(userId)
}
