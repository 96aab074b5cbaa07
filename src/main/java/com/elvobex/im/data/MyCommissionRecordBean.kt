/*
 * Pairs a list of nested Data commission rows with current, last and per-page counters and a total
 * count.
 */
package com.elvobex.im.data

data class MyCommissionRecordBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val create_time: String,
        val id: Int,
        val money: Double,
        val order_no: String,
        val remark: String,
        val status_str: String
    )
}
