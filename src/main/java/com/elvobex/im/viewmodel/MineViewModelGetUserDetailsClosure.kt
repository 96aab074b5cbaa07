/*
 * Suspend function object that fetches user details for a fixed pair of user id and vote id.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetUserDetailsClosure(
    private val userId: Int,
    private val voteId: Int
) : suspend () -> BaseResponse<UserDetailsBean> {
    /**
     * Both ids are captured at construction and sent in that order on every call.
     */
    override suspend fun invoke(): BaseResponse<UserDetailsBean> =
        getApiService().getUserDetails(userId, voteId)
}
