/*
 * Holds one page of donation-trend results with its paging counters, overall total and listed
 * entries.
 */
package com.elvobex.im.data

data class DonationTrendAllBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * One listed entry; create_time stays an unparsed string.
     */
    data class Data(
        val cover: String,
        val create_time: String,
        val id: Int,
        val intro: String,
        val likes: Int,
        val title: String,
        val url: String,
        val views: Int
    )
}
