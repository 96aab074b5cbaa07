/*
 * Holds one page of data items with the paging fields current_page, last_page, per_page and total.
 */
package com.elvobex.im.data

data class EducationMoreListBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * One entry in data; none of its fields are nullable.
     */
    data class Data(
        val chapter: Int,
        val cover: String,
        val id: Int,
        val name: String,
        val views: Int,
        val intro: String
    )
}
