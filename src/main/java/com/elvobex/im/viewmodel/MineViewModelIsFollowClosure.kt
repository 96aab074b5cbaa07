/*
 * Holds one user id and, each time it is invoked, suspends on apiService.isFollow with it,
 * returning that response unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelIsFollowClosure(private val userId: Int) : suspend () -> BaseResponse<FollowResultBean> {
    override suspend fun invoke(): BaseResponse<FollowResultBean> = apiService.isFollow(userId)
}
