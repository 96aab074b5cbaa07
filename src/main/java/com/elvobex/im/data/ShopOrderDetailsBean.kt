/*
 * Holds one shop order's details as immutable values, with nested types for the address, cart
 * lines, status entries and a typed status record.
 */
package com.elvobex.im.data

/**
 * As a data class, equality, hashCode and copy use all twenty-two constructor properties; none is
 * nullable, so every one must be supplied.
 */
data class ShopOrderDetailsBean(
    val add_time: String,
    val address: Address,
    val cartInfo: List<CartInfo>,
    val cart_id: String,
    val delivery_id: String,
    val delivery_name: String,
    val delivery_type: String,
    val goods_total_price: String,
    val id: Int,
    val integral_deduction: String,
    val kddata: List<Kddata>,
    val leixing: Leixing,
    val order_no: String,
    val paid: Int,
    val pay_price: String,
    val pay_type: String,
    val refund_status: Int,
    val send_datetime: String,
    val shipping_type: Int,
    val status: Int,
    val total_postage: String,
    val vip_total_price: String
) {
    /**
     * Nested classes are not inner, so each can be built without an order instance.
     */
    data class Address(
        val is_default: Int,
        val real_name: String,
        val user_address: String,
        val user_phone: String
    )

    data class CartInfo(
        val cart_num: Int,
        val cover: String,
        val goods_id: Int,
        val goods_name: String,
        val price: String,
        val statusstr: String,
        val suk: String
    )

    /**
     * Both fields are plain strings, and the list keeps whatever order it was given.
     */
    data class Kddata(
        val status: String,
        val time: String
    )

    data class Leixing(
        val msg1: String,
        val msg2: String,
        val statusstr: String,
        val type: Int
    )
}
