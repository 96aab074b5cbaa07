/*
 * Wraps the live-room goods list call as a suspend function object that keeps the page and both
 * live-room ids.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.GoodsLiveBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取直播间商品列表
internal class ShopViewModelGetGoodsLiveListClosure(
    private val page: Int,
    private val liveId: String,
    private val liveUserId: String
) : suspend () -> BaseResponse<GoodsLiveBean> {
    /**
     * Passes the arguments in constructor order (page, liveId, liveUserId), so keep the strings in
     * this order.
     */
    override suspend fun invoke(): BaseResponse<GoodsLiveBean> =
        apiService.getGoodsLiveList(page, liveId, liveUserId)
}
