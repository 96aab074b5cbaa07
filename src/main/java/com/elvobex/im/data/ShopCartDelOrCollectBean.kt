package com.elvobex.im.data

/**
 * 购物车删除或收藏结果
 */
data class ShopCartDelOrCollectBean(
    val msg: String
)
