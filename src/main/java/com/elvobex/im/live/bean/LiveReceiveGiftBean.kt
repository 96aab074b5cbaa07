/*
 * Received-gift message: the gift item, which is lateinit and must be set before it is read, plus
 * gifPath and the sender's fields.
 */
package com.elvobex.im.live.bean

/**
 * 收到礼物消息
 */
class LiveReceiveGiftBean {
    lateinit var liveReceiveGiftBeanItem: LiveReceiveGiftBeanItem
    var gifPath: String = ""
    var avatar: String? = null
    var uid: String = ""
    var userNiceName: String? = null
}
