/*
 * Nested immutable data classes model a paged result: page and total counters wrap a list of Data
 * records, each embedding a BeUser.
 */
package com.elvobex.im.data

data class MyFollowBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val be_user: BeUser,
        val be_user_id: Int,
        val create_time: String,
        val id: Int,
        val status: Int,
        val update_time: String,
        val user_id: Int
    ) {
        /**
         * Flags such as sex and is_vip are plain Ints, so their allowed values are not checked
         * here.
         */
        data class BeUser(
            val age: Int,
            val avatar: String,
            val id: Int,
            val sex: Int,
            val user_nickname: String,
            val is_vip: Int
        )
    }
}
