/*
 * Binds one page number at construction, so requesting another page of commission records through
 * apiService.getCommissionRecord needs a new instance.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyCommissionRecordBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetCommissionRecordClosure(
    private val page: Int
) : suspend () -> BaseResponse<MyCommissionRecordBean> {
    override suspend fun invoke(): BaseResponse<MyCommissionRecordBean>{
        return apiService.getCommissionRecord(page)
    }
}
