/*
 * Takes no arguments; each invoke calls getShopIndexData on the service from getApiService and
 * returns that BaseResponse untouched.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopHomeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopIndexDataClosure : suspend () -> BaseResponse<ShopHomeBean> {
    override suspend fun invoke(): BaseResponse<ShopHomeBean> =
        getApiService().getShopIndexData()
}
