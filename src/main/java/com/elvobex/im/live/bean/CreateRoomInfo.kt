/*
 * Holds a live room's data, with nested types grouping the host's profile and warning text
 * alongside the room's counts and stream URL.
 */
package com.elvobex.im.live.bean

data class CreateRoomInfo(
    val live_id: Int,
    val live_user_info: LiveUserInfo,
    val live_warning: LiveWarning,
    val online_viewer: Int,
    val open_lianmai: Int,
    val t_live_url: String,
    val total_coin_num: Int,
    val watch_num: Int
) {
    data class LiveUserInfo(
        val avatar: String,
        val id: Int,
        val as_uid: String,
        val room_no: Any,
        val user_nickname: String,
        val live_level: Int
    )

    data class LiveWarning(
        val content: String,
        val notice_info: String
    )
}
