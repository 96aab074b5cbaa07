/*
 * Stores an order id and, when invoked, forwards it to apiService.takeShopOrder, returning the
 * untyped BaseResponse.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 确认收货
 */
internal class ShopViewModelTakeShopOrderClosure(
    private val id: Int,
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.takeShopOrder(
            id,
        )
    }
}
