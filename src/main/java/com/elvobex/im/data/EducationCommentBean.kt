/*
 * Holds one page of comment records: the outer class carries paging counts, each Data entry is a
 * top-level comment with its author, target user and an optional list of Reply entries, and each
 * reply nests its own author and target types. All of them are data classes, so equality, copy and
 * toString come from their fields.
 */
package com.elvobex.im.data

data class EducationCommentBean(
    val current_page: Int,//当前页
    val data: List<Data>,
    val last_page: Int,//总页数
    val per_page: Int,//每页显示条数
    val total: Int//总条数
) {
    /**
     * Every field has a default, so Data() can be built empty; content, discuss_time, discuss_user
     * and reply are var, and reply stays null until set.
     */
    data class Data(
        var content: String="",
        val course_id: Int=0,//课程id
        val discuss_id: Int=0,
        var discuss_time: String="",
        var discuss_user: DiscussUser?=null,
        val group_id: Int=0,//内容id
        val id: Int=0,
        val is_like: Int=0,
        val like_num: Int=0,
        val parent_id: Int=0,
        val reading_status: Int=0,//阅读状态
        var reply: ArrayList<Reply>?=null,
        val status: Int=0,
        val to_discuss_id: Int=0,
        val to_discuss_user: ToDiscussUserX?=null
    ) {
        /**
         * Unlike the reply user types, these fields have no defaults, so every value must be
         * supplied.
         */
        data class DiscussUser(
            val age: Int,
            val avatar: String,
            val id: Int,//用户id
            val sex: Int,
            val user_nickname: String
        )

        data class ToDiscussUserX(
            val age: Int,
            val avatar: String,
            val id: Int,
            val sex: Int,
            val user_nickname: String
        )
        /**
         * Mirrors Data but has no reply list, so nesting stops one level below a comment.
         */
        data class Reply(
            var content: String="",
            val course_id: Int=0,//课程id
            val discuss_id: Int=0,
            val discuss_time: String="",
            var discuss_user: DiscussUserX?=null,
            val group_id: Int=0,
            var id: Int=0,
            val is_like: Int=0,
            val like_num: Int=0,
            val parent_id: Int=0,
            val reading_status: Int=0,
            val status: Int=0,
            val to_discuss_id: Int=0,
            var to_discuss_user: ToDiscussUser?=null
        ){
            /**
             * id and user_nickname are var, so a default instance can be filled in afterwards.
             */
            data class DiscussUserX(
                val age: Int=0,
                val avatar: String="",
                var id: Int=0,
                val sex: Int=0,
                var user_nickname: String=""
            )
            data class ToDiscussUser(
                val age: Int=0,
                val avatar: String="",
                val id: Int=0,
                val sex: Int=0,
                var user_nickname: String=""
            )
        }
    }

}
