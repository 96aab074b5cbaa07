/*
 * One page of wallet records: paging counters (current_page, last_page, per_page, total) plus a
 * list of nested Data entries.
 */
package com.elvobex.im.data

data class WalletDetailsBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val bill_no: String,
        val change_subject: String,
        val coin: String,
        val create_at: String,
        val id: Int,
        val type: Int
    )
}
