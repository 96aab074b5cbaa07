/*
 * Suspend function object that fetches one page of recharge records when it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RechargeRecordBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetRechargeRecordClosure(
    private val page: Int
) : suspend () -> BaseResponse<RechargeRecordBean> {
    /**
     * Nothing is cached, so each call requests the stored page again.
     */
    override suspend fun invoke(): BaseResponse<RechargeRecordBean> =
        getApiService().getRechargeRecord(page)
}
