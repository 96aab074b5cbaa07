/*
 * Pairs one page of withdrawal records with a separate Total; the page keeps its own counters and
 * a list of Data entries, and Total sits beside it rather than inside it.
 */
package com.elvobex.im.data

data class WithdrawDetailsBean(
    val data_list: DataList,
    val total: Total
) {
    data class DataList(
        val current_page: Int,
        val `data`: List<Data>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    ) {
        data class Data(
            val amount: Int,
            val coin: Int,
            val create_time: String,
            val handing_fee: Int,
            val id: Int,
            val order_no: String,
            val payment_amount: Int,
            val status: Int,
            val user_id: Int,
            val withdraw_account: String,
            val withdraw_name: String
        )
    }

    data class Total(
        val sum_cion: Double
    )
}
