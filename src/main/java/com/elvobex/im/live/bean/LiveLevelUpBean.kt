package com.elvobex.im.live.bean

/**
 * 升级消息
 */
data class LiveLevelUpBean(
    val content: String?
)
