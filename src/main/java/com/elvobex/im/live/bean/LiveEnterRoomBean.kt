package com.elvobex.im.live.bean

/**
 * 进场动画
 */
data class LiveEnterRoomBean(
    val nickname: String?,
    val avatar: String?,
    val isEnter: Boolean,
    val level: String,
    val is_manager: String,
    val mount_gif: String?
)
