/*
 * Wraps the order-comment lookup for one order id as a suspend function object that runs when
 * invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.OrderCommentBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取订单评论
internal class ShopViewModelGetOrderCommentClosure(
    private val id: Int
) : suspend () -> BaseResponse<OrderCommentBean> {
    /**
     * Every invocation calls apiService again with the stored id.
     */
    override suspend fun invoke(): BaseResponse<OrderCommentBean> = apiService.getOrderComment(id)
}
