/*
 * Models one page of PK gift records together with its paging counters.
 */
package com.elvobex.im.live.bean

data class PkResultGiftListBean(
    val current_page: Int,
    val data: List<DataX>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class DataX(
        val id: Int,
        val live_id: Int,
        val live_pk_id: Int,
        val receive_uid: Int,
        val send_uid: Int,
        val total_all_coin: String,
        val user: User
    ) {
        /**
         * Same fields as the package-level User, but a separate nested type, so the two aren't
         * interchangeable.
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
