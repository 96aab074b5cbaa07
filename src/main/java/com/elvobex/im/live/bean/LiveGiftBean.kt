package com.elvobex.im.live.bean

/**
 * 礼物面板礼物
 */
data class LiveGiftBean(
    var gift_uni_code: String = "",
    var name: String = "",
    var icon_img: String = "",
    var effect_img: String = "",
    var style: Int = 0,
    var ch_cat_id: Int = 0,
    var coin: Int = 0,
    var page: Int = 0
)
