/*
 * Wraps the goods-record lookup for one date string as a suspend function object that callers
 * invoke later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyGoodsRecordBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取我的商品记录
internal class ShopViewModelGetMyGoodsRecordClosure(
    private val date: String
) : suspend () -> BaseResponse<MyGoodsRecordBean> {
    /**
     * Passes the date text through without checking or formatting it.
     */
    override suspend fun invoke(): BaseResponse<MyGoodsRecordBean> = apiService.getMyGoodsRecord(date)
}
