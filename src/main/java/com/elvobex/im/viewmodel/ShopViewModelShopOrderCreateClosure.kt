/*
 * Suspend function object that stores an order key, an address id and a live room id, and hands
 * them to apiService.shopOrderCreate whenever it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopOrderCreateBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 创建订单
 * orderkey	String	请求获取订单产生的ID
 * addressId	Int	地址id
 * liveId	Int	直播间id
 */
internal class ShopViewModelShopOrderCreateClosure(
    private val orderkey: String,
    private val addressId: Int,
    private val liveId: Int,
) : suspend () -> BaseResponse<ShopOrderCreateBean> {
    override suspend fun invoke(): BaseResponse<ShopOrderCreateBean> {
        // Arguments are passed by position, so this order must match the parameter order of
        // shopOrderCreate.
        return apiService.shopOrderCreate(
            orderkey,
            addressId,
            liveId
        )
    }
}
