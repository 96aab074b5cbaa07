/*
 * One page of comment notifications with paging counters, each naming the commenter, the text, its
 * time and the post id.
 */
package com.elvobex.im.data

/**
 * 动态消息 - 评论
 */
data class DynamicMsgCommentBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val by_avatar: String,
        val by_user_nickname: String,
        val content: String,
        val create_time: String,
        val dynamic_id: Int
    )
}
