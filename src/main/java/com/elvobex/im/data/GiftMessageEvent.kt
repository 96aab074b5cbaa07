/*
 * Carries a single integer position as its only field.
 */
package com.elvobex.im.data

data class GiftMessageEvent(
    val currentPosition: Int
)
