/*
 * Pairs a Double coin value with the list of DataX entries.
 */
package com.elvobex.im.live.bean

data class GiftListResp(
    val coin: Double,
    val data: List<DataX>
)
