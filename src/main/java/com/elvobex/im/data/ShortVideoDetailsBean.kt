/*
 * Describes one short video post: author and post fields, counts and flags held as Int, and a
 * nested VideoDetail carrying media strings plus ExtraInfo width and height.
 */
package com.elvobex.im.data

data class ShortVideoDetailsBean(
    val avatar: String,
    val circle_id: Int,
    val circle_title: String,
    val city_name: String,
    val content: String,
    val create_time: String,
    val daren_status: Int,
    val id: Int,
    val is_follow: Int,
    var is_like: Int,
    val is_vip: Int,
        var like_num: Int,
    val reply_num: Int,
    val sex: Int,
    val type: Int,
    val user_id: Int,
    val user_nickname: String,
    val video_detail: VideoDetail
) {
    data class VideoDetail(
        val cover_img: String,
        val extra_info: ExtraInfo,
        val thumb_img: String,
        val videourl: String
    ) {
        data class ExtraInfo(
            val height: Int,
            val width: Int
        )
    }
}
