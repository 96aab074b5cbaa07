/*
 * Wraps a single Int, like_num, in a data class; nothing else is declared.
 */
package com.elvobex.im.data

data class ShortVideoLikeBean(
    val like_num: Int
)
