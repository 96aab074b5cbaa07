/*
 * Models one post together with a single page of its comments: DynamicDetailsBean pairs a Dynamic
 * with a Discuss page. Each Discuss.Data comment can carry its author, a target user and a mutable
 * list of Reply entries, each with its own two user records. The types hold no logic beyond the
 * equals, hashCode, copy and toString that Kotlin generates for data classes.
 */
package com.elvobex.im.data

/**
 * 动态评论列表详情
 */
data class DynamicDetailsBean(
    val discuss: Discuss,
    val dynamic: Dynamic
) {
    /**
     * The four paging counters are independent ints, and nothing here checks them against each
     * other or against the size of data.
     */
    data class Discuss(
        val current_page: Int,
        val `data`: List<Data>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
    ) {
        /**
         * Every parameter has a default, so Kotlin also emits a no-argument constructor. The var
         * fields let a comment's text, time, author and replies be changed in place. reply
         * defaults to null rather than an empty list, so callers must handle both cases.
         */
        data class Data(
            var content: String="",
            val discuss_id: Int=0,
            var discuss_time: String="",
            var discuss_user: DiscussUser?=null,
            val dynamic_id: Int=0,
            val group_id: Int=0,
            val id: Int=0,
            val is_like: Int=0,
            val like_num: Int=0,
            val parent_id: Int=0,
            val reading_status: Int=0,
            var reply: MutableList<Reply>? = null,
            val status: Int=0,
            val to_discuss_id: Int=0,
            val to_discuss_user: ToDiscussUserX?=null
        ) {
            /**
             * Unlike the reply user types, this has no defaults, so all five values are required.
             */
            data class DiscussUser(
                val age: Int,
                val avatar: String,
                val id: Int,
                val sex: Int,
                val user_nickname: String
            )

            /**
             * Only content, discuss_user, id and to_discuss_user are var.
             */
            data class Reply(
                var content: String = "",
                val discuss_id: Int = 0,
                val discuss_time: String = "",
                var discuss_user: DiscussUserX? = null,
                val dynamic_id: Int = 0,
                val group_id: Int = 0,
                var id: Int = 0,
                val is_like: Int = 0,
                val like_num: Int = 0,
                val parent_id: Int = 0,
                val reading_status: Int = 0,
                val status: Int = 0,
                val to_discuss_id: Int = 0,
                var to_discuss_user: ToDiscussUser? = null
            ) {
                /**
                 * This type has the same fields as ToDiscussUser but is a distinct type, so
                 * instances of the two types never compare equal.
                 */
                data class DiscussUserX(
                    val age: Int = 0,
                    val avatar: String = "",
                    val id: Int = 0,
                    val sex: Int = 0,
                    var user_nickname: String = ""
                )

                data class ToDiscussUser(
                    val age: Int = 0,
                    val avatar: String = "",
                    val id: Int = 0,
                    val sex: Int = 0,
                    var user_nickname: String = ""
                )
            }

            /**
             * No defaults: all five values are required, unlike the reply user types.
             */
            data class ToDiscussUserX(
                val age: Int,
                val avatar: String,
                val id: Int,
                val sex: Int,
                val user_nickname: String
            )
        }
    }

    /**
     * No parameter has a default or is nullable, so every field, including live_info, must be
     * supplied.
     */
    data class Dynamic(
        val city_id: Int,
        val content: String,
        val discuss_num: Int,
        val id: Int,
        val image: String,
        val like_num: Int,
        val look_num: Int,
        val place: String,
        val release_time: String,
        val status: Int,
        val type: Int,
        val user: User,
        val user_id: Int,
        val is_like: Int,
        //链接地址
        val link_url: String,
        //链接标题
        val link_title: String,
        //链接缩略图
        val pic_url: String,
        val is_top: Int,
        //是否热点
        val is_hot: Int,
        //话题标题
        val topic_title: String,
        //话题是否热点
        val topic_is_hot: Int,
        //是否有直播
        val is_live: Int,
        val live_info: LiveInfo,
        val cover: String
    ) {
        data class User(
            val age: Int,
            val avatar: String,
            val id: Int,
            val sex: Int,
            val user_nickname: String
        )

        /**
         * Both fields are required ints.
         */
        data class LiveInfo(
            val id: Int,
            val type: Int
        )
    }
}
