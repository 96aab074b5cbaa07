package com.elvobex.im.data

/**
 * 商品分类选择事件
 */
data class ShopCategoryEvent(
    val id: Int,
    val name: String
)
