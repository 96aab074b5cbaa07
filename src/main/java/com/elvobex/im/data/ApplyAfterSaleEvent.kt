/*
 * Carries a single integer result code as an event value.
 */
package com.elvobex.im.data

data class ApplyAfterSaleEvent(
    val resultCode: Int
)
