/*
 * Captures an order id. When invoked, it fetches the data for an after-sale request through
 * apiService, typed as AfterSaleDataBean.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.AfterSaleDataBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取售后数据
 */
internal class ShopViewModelGetAfterSaleDataClosure(
    private val id: Int
) : suspend () -> BaseResponse<AfterSaleDataBean> {
    override suspend fun invoke(): BaseResponse<AfterSaleDataBean> = apiService.getAfterSaleData(id)
}
