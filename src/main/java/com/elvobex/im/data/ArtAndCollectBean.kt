/*
 * Holds one page of Data items plus paging figures: current page, last page, page size and total
 * count.
 */
package com.elvobex.im.data

data class ArtAndCollectBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val cover: String,
        val id: Int,
        val likes: String,
        val name: String,
        val sub_name: String,
        val views: String
    )
}
