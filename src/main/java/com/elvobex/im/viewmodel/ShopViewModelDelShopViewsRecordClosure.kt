/*
 * Captures the ids string for deleting goods browsing records and passes it unchanged to
 * apiService when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 删除商品浏览记录
 */
internal class ShopViewModelDelShopViewsRecordClosure(
    private val ids: String
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.delShopViewsRecord(ids)
}
