/*
 * Wraps a getShopOrderDetails call for one id as a suspend lambda a caller can run without
 * touching the service.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopOrderDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopOrderDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<ShopOrderDetailsBean> {
    override suspend fun invoke(): BaseResponse<ShopOrderDetailsBean> =
        getApiService().getShopOrderDetails(id)
}
