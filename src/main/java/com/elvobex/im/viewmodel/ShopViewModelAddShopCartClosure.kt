/*
 * Holds the arguments for adding goods to the shopping cart and sends them through apiService when
 * invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopAddCartResultBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 添加商品到购物车
 */
internal class ShopViewModelAddShopCartClosure(
    private val goodsId: Int,
    private val cartNum: Int,
    private val type: Int,
    private val uniqueId: String
) : suspend () -> BaseResponse<ShopAddCartResultBean> {
    /**
     * Each call passes the four stored values to addShopCart in constructor order.
     */
    override suspend fun invoke(): BaseResponse<ShopAddCartResultBean> =
        apiService.addShopCart(goodsId, cartNum, type, uniqueId)
}
