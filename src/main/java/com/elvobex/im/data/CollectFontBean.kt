/*
 * Immutable data holder pairing an integer collect flag with a message string.
 */
package com.elvobex.im.data

data class CollectFontBean(
    val is_collect: Int,// 1收藏  0 未收藏
    val msg: String
)
