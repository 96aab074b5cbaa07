/*
 * Uses the same code and cmd envelope, but msg is typed, nesting non-null live and group ids with
 * a user record.
 */
package com.elvobex.im.live.websocket.bean

data class SocketHeartMsgBean(
    val code: String,
    val cmd: String,
    val msg: MsgBean
) {
    data class MsgBean(
        val live_id: String,
        val group_id: String,
        val user_info: UserInfoBean
    ) {
        /**
         * Every user field here is nullable, unlike the non-null ids and envelope fields around
         * it.
         */
        data class UserInfoBean(
            val user_id: String?,
            val avatar: String?,
            val nickname: String?,
            val level: String?,
            val daren_status: String?,
            val is_patrol: String?,
            val is_watch: String?
        )
    }
}
