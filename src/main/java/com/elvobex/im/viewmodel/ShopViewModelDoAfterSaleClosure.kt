/*
 * Stores the fields of an after-sale application and submits them through apiService.doAfterSale
 * when invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 申请售后
 */
internal class ShopViewModelDoAfterSaleClosure(
    private val orderId: Int,
    private val leixing: Int,
    private val reason: String?,
    private val otherReason: String?,
    private val urls: String?,
    private val type: Int,
    private val refund_delivery: String?,
    private val refund_express_no: String?
) : suspend () -> BaseResponse<Any> {
    /**
     * Nullable strings are passed through as null. Arguments are positional, so their order must
     * match the doAfterSale parameters.
     */
    override suspend fun invoke(): BaseResponse<Any> =
        apiService.doAfterSale(orderId, leixing, reason, otherReason, urls, type, refund_delivery, refund_express_no)
}
