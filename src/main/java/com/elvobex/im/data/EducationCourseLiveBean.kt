/*
 * One page of course live streams with paging counters; each entry holds the stream's id, title,
 * cover, type and in_password, plus the host's id, nickname and avatar.
 */
package com.elvobex.im.data

/**
 * 课程直播列表
 */
data class EducationCourseLiveBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val avatar: String,
        val cover_img: String,
        val id: Int,
        val in_password: String,
        val title: String,
        val type: Int,
        val user_id: Int,
        val user_nickname: String
    )
}
