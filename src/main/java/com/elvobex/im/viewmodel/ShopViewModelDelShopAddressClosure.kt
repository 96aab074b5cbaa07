/*
 * Captures an address id. Invoking it asks apiService to delete that shipping address and returns
 * an untyped response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 地址管理 删除地址
 */
internal class ShopViewModelDelShopAddressClosure(
    private val id: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.delShopAddress(id)
}
