/*
 * Order data for an after-sale request: the purchased items plus the exchange and refund reason
 * lists, either of which may be null.
 */
package com.elvobex.im.data

/**
 * 售后申请数据
 */
data class AfterSaleDataBean(
    val cart_info: List<CartInfo>,
    val create_time: String,
    val huan_reason: List<String>?,
    val order_no: String,
    val tui_reason: List<String>?
) {
    data class CartInfo(
        val cart_num: Int,
        val cover: String,
        val goods_id: Int,
        val goods_name: String,
        val price: String,
        val suk: String
    )
}
