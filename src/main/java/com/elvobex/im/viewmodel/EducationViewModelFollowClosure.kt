/*
 * Captures beUserId, followType and a nullable liveId, and forwards all three unchanged to
 * apiService whenever invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelFollowClosure(
    private val beUserId: Int,
    private val followType: String,
    private val liveId: Int?
) : suspend () -> BaseResponse<Any?> {
    override suspend fun invoke(): BaseResponse<Any?> {
        return apiService.follow(beUserId, followType, liveId)
    }
}
