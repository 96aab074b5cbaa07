/*
 * Holds an array of cart ids and a string type, and on invoke forwards both to
 * apiService.shopDoDelOrCollect, returning its ShopCartDelOrCollectBean response as is.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopCartDelOrCollectBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelShopDoDelOrCollectClosure(
    private val cartIds: Array<String>,
    private val type: String,
) : suspend () -> BaseResponse<ShopCartDelOrCollectBean> {
    override suspend fun invoke(): BaseResponse<ShopCartDelOrCollectBean> {
        return apiService.shopDoDelOrCollect(
            cartIds,
            type,
        )
    }
}
