package com.elvobex.im.live.bean

/**
 * 大礼物飘屏
 */
data class LivePromptBean(
    val userNickname: String?,
    val anchorNickname: String?,
    val giftName: String?,
    val giftIcon: String?,
    val liveId: String?
)
