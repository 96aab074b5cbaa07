/*
 * Holds one page of a paged user list: page counters and a total at the top level, and for each
 * entry a user's profile fields with a nested DarenUser record.
 */
package com.elvobex.im.data

data class HomeSearchResultBean(
    val current_page: Int,
    val data: List<DataX>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Every field is non-null, so each entry must supply all of them, daren_user included.
     */
    data class DataX(
        val age: Int,
        val avatar: String,
        val city_id: Int,
        val city_name: String,
        val daren_user: DarenUser,
        val id: Int,
        val sex: Int,
        val user_nickname: String
    ) {
        data class DarenUser(
            val id: Int,
            val is_recommend: Int,
            val live_id: Int,
            val online_status: Int,
            val room_no: String,
            val user_id: Int,
            val type: Int
        )
    }
}
