/*
 * One page of tracing items with paging counters, each holding author, cover, id and name.
 */
package com.elvobex.im.data

/**
 * 临描 - 列表
 */
data class CalligraphyListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val author: String,
        val cover: String,
        val id: Int,
        val name: String
    )
}
