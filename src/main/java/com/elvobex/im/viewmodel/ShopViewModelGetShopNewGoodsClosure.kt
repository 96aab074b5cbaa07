/*
 * Binds page and type for getShopNewGoods into a suspend lambda that returns the API's
 * BaseResponse without checking or unwrapping it.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopNewGoodsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopNewGoodsClosure(
    private val page: Int,
    private val type: Int
) : suspend () -> BaseResponse<ShopNewGoodsBean> {
    override suspend fun invoke(): BaseResponse<ShopNewGoodsBean> =
        getApiService().getShopNewGoods(page, type)
}
