/*
 * Captures a page number and a date string; no request is made until invoke runs, which then
 * forwards both unchanged to apiService.getShopRecordList.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopRecordListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopRecordListClosure(
    private val page: Int,
    private val date: String,
) : suspend () -> BaseResponse<ShopRecordListBean> {
    override suspend fun invoke(): BaseResponse<ShopRecordListBean> {
        return apiService.getShopRecordList(
            page,
            date,
        )
    }
}
