package com.elvobex.im.data

/**
 * 教育评论结果
 */
data class EducationCommentReplyBean(
    val id: String
)
