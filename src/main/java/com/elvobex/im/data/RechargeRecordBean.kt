/*
 * Holds one page of a paged list of order records, with page counters and a total wrapped around
 * the entries.
 */
package com.elvobex.im.data

data class RechargeRecordBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Each entry stores amount and coin as Double, and finish_time as an Int while the other times
     * are strings.
     */
    data class Data(
        val amount: Double,
        val coin: Double,
        val create_time: String,
        val error_msg: String,
        val finish_time: Int,
        val id: Int,
        val order_no: String,
        val pay_channel: String,
        val status: Int,
        val subject: String,
        val update_time: String,
        val user_id: Int
    )
}
