/*
 * Captures an after-sale order id. Invoking it fetches that order's details from apiService as an
 * AfterSaleDetailsBean response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.AfterSaleDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取售后订单详情
 */
internal class ShopViewModelGetAfterSaleDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<AfterSaleDetailsBean> {
    override suspend fun invoke(): BaseResponse<AfterSaleDetailsBean> = apiService.getAfterSaleDetails(id)
}
