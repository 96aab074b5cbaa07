package com.elvobex.im.live.bean

/**
 * 直播间用户资料
 */
data class LiveRoomUserInfo(
    val avatar: String,
    val be_follow_num: Int,
    val city_name: String,
    val is_follow: Int,
    val is_forever_banspeech: Int,
    val is_game_banspeech: Int,
    val is_manager: Int,
    val level: Int,
    val signature: String,
    val tags: String,
    val user_id: Int,
    val user_nickname: String
)
