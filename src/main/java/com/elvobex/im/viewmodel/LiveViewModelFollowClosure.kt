/*
 * Wraps a follow request as a suspend function, so a caller can hold it and run it later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelFollowClosure(
    private val beUserId: Int,
    private val followType: String,
    private val liveId: Int?
) : suspend () -> BaseResponse<Any> {
    /**
     * The three constructor values go to follow unchanged, and liveId may be null.
     */
    override suspend fun invoke(): BaseResponse<Any> = getApiService().follow(beUserId, followType, liveId)
}
