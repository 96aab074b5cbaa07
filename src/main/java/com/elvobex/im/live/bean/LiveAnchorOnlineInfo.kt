/*
 * Wraps a list of nested Live records, each holding one user's profile fields, room number, live
 * id and online status.
 */
package com.elvobex.im.live.bean

data class LiveAnchorOnlineInfo(
    val live_list: List<Live>
){
    data class Live(
        val age: Int,
        val as_uid: String,
        val avatar: String,
        val live_id: Int,
        val online_status: Int,
        val room_no: String,
        val sex: Int,
        val user_id: Int,
        val user_nickname: String
    )
}
