/*
 * Holds one page of donation entries, each with a nickname, avatar, money kept as a String, remark
 * and creation time.
 */
package com.elvobex.im.data

data class DonationPersonalListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val avatar: String,
        val create_time: String,
        val money: String,
        val remark: String,
        val user_nickname: String
    )
}
