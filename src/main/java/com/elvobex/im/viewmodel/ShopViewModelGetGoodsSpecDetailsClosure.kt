/*
 * Wraps the spec-details lookup as a suspend function object that keeps the goods id and the
 * chosen attribute values.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.GoodsSpecDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取规格详情
internal class ShopViewModelGetGoodsSpecDetailsClosure(
    private val id: Int,
    private val attr: Array<String>
) : suspend () -> BaseResponse<GoodsSpecDetailsBean> {
    /**
     * Passes the same array reference it was given, so changes made to it before invoking affect
     * the call.
     */
    override suspend fun invoke(): BaseResponse<GoodsSpecDetailsBean> = apiService.getGoodsSpecDetails(id, attr)
}
