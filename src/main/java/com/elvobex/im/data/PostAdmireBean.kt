/*
 * Pairs an integer status with a message text in one value.
 */
package com.elvobex.im.data

data class PostAdmireBean(
    val msg: String,
    val status: Int
)
