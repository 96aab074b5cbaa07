/*
 * One page of the newest assistance items with paging counters; each has cover, id, intro, jigou
 * and title.
 */
package com.elvobex.im.data

/**
 * 最新帮扶列表
 */
data class NewestBenefitBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val cover: String,
        val id: Int,
        val intro: String,
        val jigou: String,
        val title: String
    )
}
