/*
 * Models one page of shop orders: paging counters wrap a list of orders, and each order nests its
 * CartInfo lines and a Leixing status pair.
 */
package com.elvobex.im.data

data class ShopOrderListBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Money fields such as pay_price and total_postage are strings, not numbers, so any arithmetic
     * on them needs parsing first.
     */
    data class Data(
        val cartInfo: List<CartInfo>,
        val cart_id: String,
        val id: Int,
        val leixing: Leixing,
        val order_no: String,
        val paid: Int,
        val pay_price: String,
        val status: Int,
        val total_postage: String
    ) {
        data class CartInfo(
            val cart_num: Int,
            val cover: String,
            val goods_id: Int,
            val goods_name: String,
            val price: String,
            val statusstr: String,
            val suk: String
        )

        data class Leixing(
            val statusstr: String,
            val type: Int
        )
    }
}
