/*
 * Suspend function object holding an array of cart ids, a type and an address id; invoking it
 * passes all three, in that order, to apiService.requestShopOrder.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RequestShopOrderBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelRequestShopOrderClosure(
    private val cartIds: Array<String>,
    private val type: Int,
    private val addressId: Int,
) : suspend () -> BaseResponse<RequestShopOrderBean> {
    override suspend fun invoke(): BaseResponse<RequestShopOrderBean> {
        return apiService.requestShopOrder(
            cartIds,
            type,
            addressId,
        )
    }
}
