/*
 * Wraps the goods share-data lookup for one goods id as a suspend function object that can be
 * invoked later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.GoodsShareDataBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取商品分享数据
internal class ShopViewModelGetGoodsShareDataClosure(
    private val id: Int
) : suspend () -> BaseResponse<GoodsShareDataBean> {
    /**
     * Nothing is cached, so every invocation calls apiService again.
     */
    override suspend fun invoke(): BaseResponse<GoodsShareDataBean> = apiService.getGoodsShareData(id)
}
