/*
 * Holds the FirstThree entries plus Data rows; data defaults to an empty list.
 */
package com.elvobex.im.live.bean

/**
 * 直播-获取本场礼物榜前三-返回体
 */
data class LiveFirstThreeInfo(
    val first_three_list: List<FirstThree>,
    val data: List<Data> = listOf()
) {
    data class Data(
        val icon_index: Int? = null,
        val total_coin_num_sum: Int? = null
    )
}
