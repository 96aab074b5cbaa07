/*
 * Holds one page of collected item records, each with a collect count, cover, name and two price
 * strings, plus paging counters.
 */
package com.elvobex.im.data

data class ShopMyCollectBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val collect_num: Int,
        val cover: String,
        val id: Int,
        val name: String,
        val price: String,
        val vip_price: String
    )
}
