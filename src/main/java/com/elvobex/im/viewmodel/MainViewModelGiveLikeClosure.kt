/*
 * Captures a dynamic id, type and like type, and sends them to giveLike when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 点赞与取消点赞
 */
internal class MainViewModelGiveLikeClosure(
    private val dynamicId: Int,
    private val type: Int,
    private val giveLikeType: String
) : suspend () -> BaseResponse<Any> {
    /**
     * Arguments keep constructor order.
     */
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.giveLike(dynamicId,type,giveLikeType)
    }
}
