/*
 * Immutable data holder pairing a message string with integer order_id and status fields; as a
 * data class it gets value-based equals, hashCode, toString and copy.
 */
package com.elvobex.im.data

data class ShopOrderCreateBean(
    val msg: String,
    val order_id: Int,
    val status: Int
)
