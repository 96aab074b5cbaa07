/*
 * Holds one page of bill records plus one summed amount, as nested data classes that keep
 * snake_case property names and do no computing or checking of their own.
 */
package com.elvobex.im.data

/**
 * 账单明细
 */
data class BillDetailsBean(
    val data_list: DataList,
    val total: Total
) {
    /**
     * Paging counters sit beside the page's records; nothing here ties data's size to per_page.
     */
    data class DataList(
        val current_page: Int,
        val data: List<Data>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    ) {
        /**
         * coin and surplus_coin are Doubles, so adding them up can gather rounding error.
         */
        data class Data(
            val be_user_id: Int,
            val bill_class: Int,
            val bill_no: String,
            val business_id: Int,
            val change_subject: String,
            val coin: Double,
            val create_time: String,
            val id: Int,
            val order_id: Int,
            val surplus_coin: Double,
            val user: User,
            val user_id: Int
        ) {
            /**
             * Each record's user summary has only non-null fields.
             */
            data class User(
                val age: Int,
                val avatar: String,
                val id: Int,
                val sex: Int,
                val user_nickname: String
            )
        }
    }

    /**
     * sum_cion is a Double amount, unlike the Int record count in DataList.total.
     */
    data class Total(
        val sum_cion: Double
    )
}
