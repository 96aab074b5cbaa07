/*
 * Wraps apiService.getRechargeData() as a parameterless suspend function object; it holds no
 * state, so one instance can be invoked repeatedly.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RechargeDataBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//充值数据
internal class MineViewModelGetRechargeDataClosure : suspend () -> BaseResponse<RechargeDataBean> {
    override suspend fun invoke(): BaseResponse<RechargeDataBean> {
         return apiService.getRechargeData()
    }
}
