/*
 * Wraps a single address id and forwards it to apiService.setDefaultAddress on each invocation,
 * returning a BaseResponse of Any.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelSetDefaultAddressClosure(
    private val id: Int,
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.setDefaultAddress(
            id,
        )
    }
}
