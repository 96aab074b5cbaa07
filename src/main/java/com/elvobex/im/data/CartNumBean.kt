package com.elvobex.im.data

/**
 * 购物车修改数量结果
 */
data class CartNumBean(
    val status: Int
)
