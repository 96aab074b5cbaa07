package com.elvobex.im.data

/**
 * 购物车数量
 */
data class ShopCartNumBean(
    val count: Int
)
