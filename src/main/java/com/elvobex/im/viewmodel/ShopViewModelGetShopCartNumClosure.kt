/*
 * Wraps the cart-count call as a no-argument suspend function object that callers invoke later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopCartNumBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取购物车数量
internal class ShopViewModelGetShopCartNumClosure : suspend () -> BaseResponse<ShopCartNumBean> {
    /**
     * It holds no state, so every invocation calls apiService again.
     */
    override suspend fun invoke(): BaseResponse<ShopCartNumBean> = apiService.getShopCartNum()
}
