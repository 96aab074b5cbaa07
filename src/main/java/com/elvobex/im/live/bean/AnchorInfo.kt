package com.elvobex.im.live.bean

/**
 * 连麦主播信息
 */
data class AnchorInfo(
    val userID: String,
    val userName: String?,
    val userAvatar: String?,
    val accelerateURL: String?
)
