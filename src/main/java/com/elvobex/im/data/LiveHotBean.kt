/*
 * Immutable data classes hold live-room listings in two forms: one page of a paged index, and a
 * separate recommendation list. All properties are non-null and have no defaults, so every value
 * must be supplied at construction.
 */
package com.elvobex.im.data

data class LiveHotBean(
    val live_index: LiveIndex,
    val recommend: List<Recommend>
) {
    /**
     * The paging fields (current_page, last_page, per_page, total) sit beside the entries of one
     * page in `data`, whose backticks let a keyword serve as a property name.
     */
    data class LiveIndex(
        val current_page: Int,
        val `data`: List<Data>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    ) {
        data class Data(
            val age: Int,
            val avatar: String,
            val cover_img: String,
            val id: Int,
            val like_num: Int,
            val live_id: Int,
            val live_mode: Int,
            val online_status: Int,
            val online_viewer: Int,
            val room_no: String,
            val sex: Int,
            val status: Int,
            val title: String,
            val total_viewer: Int,
            val type: Int,
            val user_id: Int,
            val user_nickname: String
        )
    }

    /**
     * This has the same seventeen properties as LiveIndex.Data but is a distinct type, so
     * converting between the two means copying each field.
     */
    data class Recommend(
        val age: Int,
        val avatar: String,
        val cover_img: String,
        val id: Int,
        val like_num: Int,
        val live_id: Int,
        val live_mode: Int,
        val online_status: Int,
        val online_viewer: Int,
        val room_no: String,
        val sex: Int,
        val status: Int,
        val title: String,
        val total_viewer: Int,
        val type: Int,
        val user_id: Int,
        val user_nickname: String
    )
}
