/*
 * Wraps a list of products; price and vip_price are strings, while id and stock_sales are
 * integers.
 */
package com.elvobex.im.data

data class ShopRecommendListBean(
    val `data`: List<Data>
) {
    data class Data(
        val cover: String,
        val id: Int,
        val name: String,
        val price: String,
        val stock_sales: Int,
        val vip_price: String
    )
}
