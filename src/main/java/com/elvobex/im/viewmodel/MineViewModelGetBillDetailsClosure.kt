/*
 * Freezes bill type, page and an optional date at construction, then passes them unchanged, a null
 * date included, to apiService.getBillDetails on every invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BillDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetBillDetailsClosure(
    private val billType: String,
    private val page: Int,
    private val date: String?
) : suspend () -> BaseResponse<BillDetailsBean> {
    override suspend fun invoke(): BaseResponse<BillDetailsBean>{
        return apiService.getBillDetails(billType, page, date)
    }
}
