/*
 * Wraps the call that lists goods already added to a live room, for one fixed page, as a suspend
 * function object.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.GoodsAddBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取直播间已添加商品 列表
internal class ShopViewModelGetGoodsLiveAddListClosure(
    private val page: Int
) : suspend () -> BaseResponse<GoodsAddBean> {
    /**
     * To fetch another page, build a new instance.
     */
    override suspend fun invoke(): BaseResponse<GoodsAddBean> = apiService.getLiveGoodsAddList(page)
}
