/*
 * Holds a reply made of a message text and an integer status code.
 */
package com.elvobex.im.data

data class PostVoteBean(
    val msg: String,
    val status: Int
)
