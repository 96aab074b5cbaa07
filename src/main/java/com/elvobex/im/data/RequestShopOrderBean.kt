/*
 * Immutable value holders for a shop order request: a list of addresses, a list of cart lines each
 * with its attribute details, an order key and a price summary. The nested classes carry values
 * only, with no logic. Prices and totals are stored as strings, so any arithmetic needs parsing
 * first.
 */
package com.elvobex.im.data

data class RequestShopOrderBean(
        val addressInfo: List<AddressInfo>,
        val cartInfo: List<CartInfo>,
        val orderKey: String,
        val priceGroup: PriceGroup
) {
    data class AddressInfo(
            val addstr: String,
            val city: String,
            val detail: String,
            val district: String,
            val id: Int,
            val is_default: Int,
            val phone: String,
            val province: String,
            val real_name: String
    )

    data class CartInfo(
            val attrInfo: AttrInfo,
            val cart_id: String,
            val cart_num: Int,
            val goods_id: Int,
            val goods_name: String,
            val is_choose: Boolean,
            val truePrice: String,
            val xiaoji: String
    ) {
        data class AttrInfo(
                val image: String,
                val ot_price: String,
                val price: String,
                val suk: String,
                val vip_price: String
        )
    }

    /**
     * All four totals are plain strings, and nothing here checks that they match the cart lines.
     */
    data class PriceGroup(
            val storePostage: String,
            val totalEndPrice: String,
            val totalPrice: String,
            val vipPrice: String
    )
}
