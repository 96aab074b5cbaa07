/*
 * Holds one page of goods with paging counters; each item's explain text can be reassigned, while
 * every other field stays fixed.
 */
package com.elvobex.im.data

data class GoodsLiveBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val cover: String,
        val id: String,
        val link_url: String,
        val name: String,
        val price: String,
        val stock: String,
        // 解说文案
        var explain: String
    )
}
