/*
 * A plain class rather than a data class, so it has no generated equals or copy.
 */
package com.elvobex.im.live.websocket.bean

class SocketSendMsgBean(
    val code: String,
    val cmd: String,
    val msg: msgBean
) {
    /**
     * All three ids are nullable.
     */
    data class msgBean(
        val user_id: String?,
        val live_id: String?,
        val live_uid: String?
    )
}
