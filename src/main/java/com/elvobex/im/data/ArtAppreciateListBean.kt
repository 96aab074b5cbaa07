/*
 * Holds one page of art entries: the Data list plus the current_page, last_page, per_page and
 * total paging counters.
 */
package com.elvobex.im.data

data class ArtAppreciateListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val cover: String,
        val create_time: String,
        val id: Int,
        val jigou: String,
        val name: String,
        val price: String,
        val status: Int
    )
}
