/*
 * Stores page, type and keyword and forwards them in that order to getShopOrderList on each
 * invoke; keyword is a non-null String, so callers must pass one.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopOrderListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopOrderListClosure(
    private val page: Int,
    private val type: Int,
    private val keyword: String
) : suspend () -> BaseResponse<ShopOrderListBean> {
    override suspend fun invoke(): BaseResponse<ShopOrderListBean> =
        getApiService().getShopOrderList(page, type, keyword)
}
