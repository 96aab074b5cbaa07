/*
 * Wraps a single resultCode integer in an immutable data class.
 */
package com.elvobex.im.data

data class ShopCommentSuccessEvent(
    val resultCode: Int
)
