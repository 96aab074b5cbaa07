/*
 * Groups two Int values, in_coin and isbuy, in an immutable data class.
 */
package com.elvobex.im.data

data class checkLiveTicketBean(
    val in_coin: Int,
    val isbuy: Int
)
