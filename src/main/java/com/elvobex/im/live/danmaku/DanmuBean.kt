package com.elvobex.im.live.danmaku

/**
 * 弹幕
 */
data class DanmuBean(
    val uid: String,
    val userNiceName: String?,
    val avatar: String?,
    val content: String?
)
