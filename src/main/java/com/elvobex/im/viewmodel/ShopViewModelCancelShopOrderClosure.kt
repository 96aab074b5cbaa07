/*
 * Captures an order id so that the order cancellation call can be passed around and run later as a
 * suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CancelOrderBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 订单取消接口
 */
internal class ShopViewModelCancelShopOrderClosure(
    private val id: Int
) : suspend () -> BaseResponse<CancelOrderBean> {
    override suspend fun invoke(): BaseResponse<CancelOrderBean> = apiService.cancelShopOrder(id)
}
