/*
 * Holds an order number and, when invoked, fetches that order's details from
 * apiService.getPayOrderInfo, passing the string through unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.PayOrderInfoBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//订单信息详情
internal class MineViewModelGetPayOrderInfoClosure(private val orderNo: String) : suspend () -> BaseResponse<PayOrderInfoBean> {
    override suspend fun invoke(): BaseResponse<PayOrderInfoBean> {
           return apiService.getPayOrderInfo(orderNo)
    }
}
