/*
 * Wraps the cart-list call as a no-argument suspend function object that callers can invoke later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopCartListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取购物车列表
internal class ShopViewModelGetCartListClosure : suspend () -> BaseResponse<ShopCartListBean> {
    /**
     * It holds no state, so every invocation calls apiService again.
     */
    override suspend fun invoke(): BaseResponse<ShopCartListBean> = apiService.getCartList()
}
