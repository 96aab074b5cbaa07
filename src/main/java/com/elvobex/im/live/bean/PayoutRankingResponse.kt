/*
 * Holds one page of ranking rows alongside current_page, last_page, per_page and total counters.
 */
package com.elvobex.im.live.bean

/**
 * 支出排行
 */
data class PayoutRankingResponse(
    val current_page: Int,
    val data: List<DataX>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * total_coin is a String, unlike the Int ids, so sums or comparisons need a parse first.
     */
    data class DataX(
        val avatar: String,
        val id: Int,
        val send_uid: Int,
        val total_coin: String,
        val user_nickname: String
    )
}
