/*
 * Holds payment fields: channel and payload, app, timestamp, nonce, package, signature, partner
 * and prepay identifiers, and a trade number.
 */
package com.elvobex.im.data

data class PayPageAjaxBean(
    val pay_channel: String,
    val pay_data: String,
    val appId: String,
    val timeStamp: String,
    val nonceStr: String,
    val packageValue: String,
    val signType: String,
    val paySign: String,
    val timestamp: String,
    val partnerId: String,
    val prepayId: String,
    val out_trade_no: String,
)
