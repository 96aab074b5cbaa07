/*
 * Holds one page of named items, each with an id and a count, plus the paging counters.
 */
package com.elvobex.im.data

data class HotFontBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val count: Int,
        val id: Int,
        val name: String
    )
}
