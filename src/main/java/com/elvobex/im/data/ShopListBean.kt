/*
 * Holds one page of shop list entries with paging counters; each entry has a cover, id, link, name
 * and string price.
 */
package com.elvobex.im.data

data class ShopListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val cover: String,
        val id: Int,
        val link_url: String,
        val name: String,
        val price: String
    )
}
