/*
 * Mutable record of a received gift; its string fields other than votes start as null.
 */
package com.elvobex.im.live.bean

/**
 * 收到的礼物
 */
class LiveReceiveGiftBeanItem {
    var giftId: String? = null
    var giftName: String? = null
    var giftIcon: String? = null
    var gifUrl: String? = null
    var style: Int = 0
    var giftCount: Int = 0
    var votes: String = ""
}
