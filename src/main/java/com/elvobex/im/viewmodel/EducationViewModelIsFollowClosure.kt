/*
 * Wraps a follow-status lookup for one user id as a suspend function value, deferring the request
 * until it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 我是否关注了对方
 */
internal class EducationViewModelIsFollowClosure(
    private val userId: Int
) : suspend () -> BaseResponse<FollowResultBean> {
    override suspend fun invoke(): BaseResponse<FollowResultBean> {
        // Each invocation issues a new request.
        return apiService.isFollow(userId)
    }
}
