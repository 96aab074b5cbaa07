/*
 * Captures a user id and, when invoked, asks apiService whether that user is followed.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 是否关注
 */
internal class MainViewModelIsFollowClosure(
    private val userId: Int
) : suspend () -> BaseResponse<FollowResultBean> {
    /**
     * Unhandled exceptions reach the caller.
     */
    override suspend fun invoke(): BaseResponse<FollowResultBean> {
        return apiService.isFollow(userId)
    }
}
