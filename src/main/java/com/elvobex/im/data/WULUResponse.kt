/*
 * Models one page of records: paging counters plus a list of entries, each with coin, time and ID
 * fields and a nested User.
 */
package com.elvobex.im.data

data class WULUResponse(
    val current_page: Int,
    val `data`: List<DataX>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Each DataX carries its own user_id plus a full User object, so a single page can show a
     * user's profile without a separate lookup.
     */
    data class DataX(
        val coin: Double,
        val create_time: String,
        val day_time: Int,
        val id: Int,
        val live_user_id: Int,
        val update_time: String,
        val user: User,
        val user_id: Int,
        val watch_expire_time: String
    ) {
        /**
         * All User fields are non-null vals, so a User object cannot be changed once built.
         */
        data class User(
            val age: Int,
            val avatar: String,
            val coin: Double,
            val id: Int,
            val level: Int,
            val sex: Int,
            val used_coin: Int,
            val user_nickname: String
        )
    }
}
