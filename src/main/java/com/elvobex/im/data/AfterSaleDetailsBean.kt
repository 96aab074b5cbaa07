/*
 * Holds one after-sale order's details as immutable values: a top-level record nesting an address,
 * cart lines, a leixing record and refund data, with only the generated data-class members.
 */
package com.elvobex.im.data

/**
 * Every property is non-nullable, so building an instance needs all values, nested records
 * included; kddata is List<Any>, so its elements have no static type.
 */
data class AfterSaleDetailsBean(
    val add_time: String,
    val address: Address,
    val cancel_status: Int,
    val cartInfo: List<CartInfo>,
    val cart_id: String,
    val delivery_id: String,
    val delivery_name: String,
    val delivery_type: String,
    val goods_total_price: String,
    val id: Int,
    val integral_deduction: String,
    val kddata: List<Any>,
    val leixing: Leixing,
    val order_no: String,
    val paid: Int,
    val pay_price: String,
    val pay_type: String,
    val refund_data: RefundData,
    val send_datetime: String,
    val shipping_type: Int,
    val status: Int,
    val total_postage: String,
    val vip_total_price: String
) {
    /**
     * is_default is an Int, not a Boolean.
     */
    data class Address(
        val is_default: Int,
        val real_name: String,
        val user_address: String,
        val user_phone: String
    )

    /**
     * price is a String, so totals from price and cart_num need conversion first.
     */
    data class CartInfo(
        val cart_num: Int,
        val cover: String,
        val goods_id: Int,
        val goods_name: String,
        val price: String,
        val statusstr: String,
        val suk: String
    )

    data class Leixing(
        val msg1: String,
        val msg2: String,
        val msg3: String,
        val statusstr: String,
        val type: Int
    )

    /**
     * refund_reason_imgs may be empty; refund_status and refund_leixing are plain Ints.
     */
    data class RefundData(
        val refund_delivery: String,
        val refund_express_no: String,
        val refund_file_type: Int,
        val refund_leixing: Int,
        val refund_other_reason: String,
        val refund_reason_imgs: List<String>,
        val refund_reason_time: String,
        val refund_reason_wap: String,
        val refund_status: Int
    )
}
