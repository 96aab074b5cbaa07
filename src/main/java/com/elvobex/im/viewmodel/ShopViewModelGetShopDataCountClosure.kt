/*
 * Takes no arguments; every invoke calls getApiService anew and returns the getShopDataCount
 * response as it comes.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopDataCountBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopDataCountClosure : suspend () -> BaseResponse<ShopDataCountBean> {
    override suspend fun invoke(): BaseResponse<ShopDataCountBean> =
        getApiService().getShopDataCount()
}
