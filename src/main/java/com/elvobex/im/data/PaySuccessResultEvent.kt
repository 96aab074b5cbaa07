/*
 * Wraps a single integer result code in an immutable value.
 */
package com.elvobex.im.data

data class PaySuccessResultEvent(
    val resultCode: Int,
)
