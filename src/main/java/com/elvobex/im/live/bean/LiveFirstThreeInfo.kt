package com.elvobex.im.live.bean

/**
 * 直播-获取本场礼物榜前三-返回体
 */
data class LiveFirstThreeInfo(
    val first_three_list: List<FirstThree>
)
