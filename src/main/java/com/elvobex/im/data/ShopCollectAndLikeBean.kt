/*
 * Pairs an is_ok integer with a msg string.
 */
package com.elvobex.im.data

data class ShopCollectAndLikeBean(
    val is_ok: Int,
    val msg: String
)
