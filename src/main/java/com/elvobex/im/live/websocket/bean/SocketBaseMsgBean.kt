/*
 * Models a socket message envelope whose msg payload is typed only as Any.
 */
package com.elvobex.im.live.websocket.bean

data class SocketBaseMsgBean(
    val code: String,
    val cmd: String,
    val msg: Any
)
