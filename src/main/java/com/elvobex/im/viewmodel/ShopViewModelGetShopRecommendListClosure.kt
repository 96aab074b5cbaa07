/*
 * Suspend function object that captures a recommendation type when constructed and passes it to
 * apiService.getShopRecommendList each time it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopRecommendListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopRecommendListClosure(
    private val type: Int,
) : suspend () -> BaseResponse<ShopRecommendListBean> {
    override suspend fun invoke(): BaseResponse<ShopRecommendListBean> {
        return apiService.getShopRecommendList(
            type,
        )
    }
}
