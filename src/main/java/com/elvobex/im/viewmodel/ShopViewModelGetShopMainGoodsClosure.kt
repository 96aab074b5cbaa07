/*
 * Captures page and leixing once, so running the lambda again repeats the same getShopMainGoods
 * call; a new page needs a new instance.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopHomeGoodsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopMainGoodsClosure(
    private val page: Int,
    private val leixing: Int
) : suspend () -> BaseResponse<ShopHomeGoodsBean> {
    override suspend fun invoke(): BaseResponse<ShopHomeGoodsBean> =
        getApiService().getShopMainGoods(page, leixing)
}
