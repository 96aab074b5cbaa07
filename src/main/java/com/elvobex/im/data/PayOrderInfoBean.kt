/*
 * Holds a payment order's times, channel, status and amount, all kept as strings.
 */
package com.elvobex.im.data

data class PayOrderInfoBean(
    val create_time: String,
    val finish_time: String,
    val pay_channel: String,
    val status: String,
    val amount: String
)
