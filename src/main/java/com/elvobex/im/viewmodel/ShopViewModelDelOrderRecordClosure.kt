/*
 * Captures an order record id. Invoking it asks apiService to delete that record and returns an
 * untyped response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 删除订单
 */
internal class ShopViewModelDelOrderRecordClosure(
    private val id: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.delOrderRecord(id)
}
