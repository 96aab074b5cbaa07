/*
 * Takes no arguments, so one instance can be reused for every count request; invoking it returns
 * the call's response unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyOrderCountBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取我的订单数量
 */
internal class EducationViewModelGetMyOrderCountClosure : suspend () -> BaseResponse<MyOrderCountBean> {
    override suspend fun invoke(): BaseResponse<MyOrderCountBean> {
        return apiService.getMyOrderCount()
    }
}
