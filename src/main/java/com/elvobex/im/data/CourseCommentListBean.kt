/*
 * Holds one page of course comments: paging counters around a list of Data entries, each carrying
 * its author as a nested User.
 */
package com.elvobex.im.data

data class CourseCommentListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * As this is a data class, equals and hashCode include is_like and like_num, the only var
     * properties. Changing either in place changes both results.
     */
    data class Data(
        val chapter_id: Int,
        val city: String,
        val city_id: Int,
        val content: String,
        val course_id: Int,
        val create_time: String,
        val discuss_num: Int,
        val id: Int,
        val image: String,
        var is_like: Int,
        var like_num: Int,
        val look_num: Int,
        val status: Int,
        val type: Int,
        val user: User,
        val user_id: Int,
        val video_url: String,
        val cover: String
    ) {
        data class User(
            val age: Int,
            val avatar: String,
            val id: Int,
            val sex: Int,
            val user_nickname: String
        )
    }
}
