/*
 * Models one page of short-video comments, where each comment may hold a nested reply list and
 * each reply may name its writer and the user it answers.
 */
package com.elvobex.im.data

/**
 * These page fields have no defaults, so all five must be passed.
 */
data class ShortVideoCommentBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Every field has a default, so a comment can be built with no arguments, and the var fields
     * can be changed after creation.
     */
    data class Data(
       var avatar: String="",
       var content: String="",
        val daren_status: Int = 0,
        val floor_num: Int = 0,
        var is_like: Int = 0,
        val is_lz: Int = 0,
        val is_vip: Int = 0,
        var like_num: Int = 0,
        var reply_id: Int = 0,
        var reply_list: ReplyList? = null,
        val reply_time: String = "",
        var sex: Int = 0,
        val user_id: Int = 0,
        var user_nickname: String="",
        var age:Int =0,
        var discuss_time : String=""
    ) {
        /**
         * Here data may be null, so a reply list can exist without entries.
         */
        data class ReplyList(
            var data: ArrayList<DataX>? = null,
            val total: Int = 0
        ) {
            /**
             * Both user references default to null.
             */
            data class DataX(
              var content: String="",
                var discuss_user: DiscussUser? = null,
                val is_lz: Int = 0,
                var reply_id: Int = 0,
                val reviewed_user_id: Int = 0,
                val reviewed_user_nickname: String = "",
                val sex: Int = 0,
                var to_discuss_user: ToDiscussUser? = null,
                val user_id: Int = 0,
                var user_nickname: String = ""
            ) {
                data class DiscussUser(
                    val avatar: String = "",
                    val id: Int = 0,
                    var user_nickname: String = ""

                )

                /**
                 * ToDiscussUser has the same fields as DiscussUser but is a separate type, so the
                 * two cannot be used in place of each other.
                 */
                data class ToDiscussUser(
                    val avatar: String = "",
                    val id: Int = 0,
                    var user_nickname: String = ""
                )

            }
        }
    }
}
