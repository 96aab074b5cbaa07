/*
 * Captures a cart id and a quantity and, when invoked, sends both to apiService.postCartNum,
 * returning its CartNumBean response unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CartNumBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelPostCartNumClosure(
    private val cartId: String,
    private val number: Int,
) : suspend () -> BaseResponse<CartNumBean> {
    override suspend fun invoke(): BaseResponse<CartNumBean> {
        return apiService.postCartNum(
            cartId,
            number,
        )
    }
}
