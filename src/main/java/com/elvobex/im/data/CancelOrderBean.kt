package com.elvobex.im.data

/**
 * 取消订单结果
 */
data class CancelOrderBean(
    val status: Int
)
