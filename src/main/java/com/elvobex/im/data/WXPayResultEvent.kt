package com.elvobex.im.data

/**
 * 微信支付结果事件
 */
data class WXPayResultEvent(val resultCode: Int)
