/*
 * Uses the same page counters as the commission records, but each Data row describes a course by
 * cover, name, intro, count and status strings.
 */
package com.elvobex.im.data

data class MyCourseBean(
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
        val name: String,
        val num: Int,
        val pay_status: String,
        val type_str: String
    )
}
