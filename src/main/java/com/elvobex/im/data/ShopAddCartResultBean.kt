package com.elvobex.im.data

/**
 * 添加购物车
 */
data class ShopAddCartResultBean(
    val cartId: String,
    val msg: String
)
