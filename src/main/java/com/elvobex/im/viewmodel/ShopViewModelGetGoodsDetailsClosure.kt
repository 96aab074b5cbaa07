/*
 * Wraps the goods-details lookup as a suspend function object that keeps the goods id until it is
 * invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopGoodsDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取商品详情
internal class ShopViewModelGetGoodsDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<ShopGoodsDetailsBean> {
    /**
     * Forwards the stored id unchanged, so every invocation asks for the same goods.
     */
    override suspend fun invoke(): BaseResponse<ShopGoodsDetailsBean> = apiService.getGoodsDetails(id)
}
