/*
 * Holds one page of search results with paging fields; each result adds purchase, free and price
 * fields.
 */
package com.elvobex.im.data

data class EducationSearchBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * is_buy, is_free and vip_is_free are Int and both prices are String, so callers do any
     * comparison or parsing.
     */
    data class Data(
        val cover: String,
        val id: Int,
        val is_buy: Int,
        val is_free: Int,
        val name: String,
        val price: String,
        val sales: Int,
        val views: Int,
        val vip_is_free: Int,
        val vip_price: String,
        val chapter: Int,
        val intro: String
    )
}
