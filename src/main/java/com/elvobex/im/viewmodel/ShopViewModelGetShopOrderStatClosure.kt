/*
 * Suspend function object that takes no arguments and, on every invocation, returns the shop order
 * statistics response from apiService.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopOrderStatBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopOrderStatClosure : suspend () -> BaseResponse<ShopOrderStatBean> {
    override suspend fun invoke(): BaseResponse<ShopOrderStatBean> {
        return apiService.getShopOrderStat()
    }
}
