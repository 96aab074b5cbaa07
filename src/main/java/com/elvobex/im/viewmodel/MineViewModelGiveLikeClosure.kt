/*
 * Captures a dynamic id, a type and a like-type string, and passes all three to
 * apiService.giveLike whenever invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGiveLikeClosure(private val dynamicId: Int, private val type: Int, private val giveLikeType: String) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.giveLike(dynamicId, type, giveLikeType)
}
