package com.elvobex.im.live.bean

/**
 * 分享信息
 */
data class LiveShareInfoBean(
    val content: String,
    val image: String,
    val link: String,
    val title: String
)
