/*
 * Captures a goods id and a type string for collecting or uncollecting goods. When invoked, it
 * returns the result bean from apiService.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopCollectAndLikeBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 收藏/取消收藏
 */
internal class ShopViewModelDoShopCollectAndLikeClosure(
    private val id: Int,
    private val type: String
) : suspend () -> BaseResponse<ShopCollectAndLikeBean> {
    override suspend fun invoke(): BaseResponse<ShopCollectAndLikeBean> = apiService.doShopCollectAndLike(id,type)
}
