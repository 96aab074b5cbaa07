/*
 * Immutable data holder pairing a message string with the integer zhuxiao value.
 */
package com.elvobex.im.data

data class CloseAccountBean(
    val message: String,
    val zhuxiao: Int
)
