/*
 * Models one page of answer records: paging counters around a list of Data entries, each holding a
 * record's times, answer counts, ids and title.
 */
package com.elvobex.im.data

data class MyAnswerRecordBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val dati_num: Int,
        val end_time: String,
        val error_answer: Int,
        val id: Int,
        val no_answer: Int,
        val paper_id: Int,
        val right_answer: Int,
        val start_time: String,
        val title: String,
        val total_num: Int,
        val use_time: String
    )
}
