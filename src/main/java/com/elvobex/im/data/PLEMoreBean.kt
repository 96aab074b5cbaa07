/*
 * Holds one page of items along with its page number, last page, page size and total count.
 */
package com.elvobex.im.data

data class PLEMoreBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * One item in that page's list.
     */
    data class Data(
        val cover: String,
        val create_time: String,
        val id: Int,
        val likes: Int,
        val name: String,
        val views: Int,
        val intro: String,
        val link_url: String
    )
}
