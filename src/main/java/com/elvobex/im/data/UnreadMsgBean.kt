package com.elvobex.im.data

/** 未读消息数 */
data class UnreadMsgBean(
    val count: Int
)
