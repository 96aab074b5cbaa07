package com.elvobex.im.live

object LiveMsgStatus {
    val IMCMD_PAILN_TEXT = 1 //0x01, 普通文本消息
    val IMCMD_ENTER_LIVE = 2 //0x02, 用户进入直播间消息
    val IMCMD_EXIT_LIVE = 3 //0x03, 用户退出直播间消息
    val IMCMD_PRAISE = 4 //0x04, 点赞消息
    val IMCMD_DANMU = 5 //0x05, 弹幕消息
    val IMCMD_GIFT = 6 //0x06, 送礼物消息
    val IMCMD_GUARDIAN = 7 //0x07, 开通守护消息
    val IMCMD_PK = 8 //0x08, 主播PK消息
    val IMCMD_SYSTEM = 10 //0x0A, 系统消息
    val TMCMD_ANCHOR = 11 //0x0B, 主播退出或关闭
    val TMCMD_MANAGER = 12 //0x0C, 踢人或禁言
}
