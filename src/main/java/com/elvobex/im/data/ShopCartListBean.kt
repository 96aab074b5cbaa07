/*
 * Models the shopping cart list; cart_num and is_choose are mutable so an entry's quantity and
 * selection can change in place, while AttrInfo holds prices as strings and stock as an Int.
 */
package com.elvobex.im.data

/**
 * 购物车列表
 */
data class ShopCartListBean(
    val data: List<Data>
) {
    data class Data(
        val attrInfo: AttrInfo,
        val cart_id: String,
        var cart_num: Int,
        val goods_id: Int,
        val goods_name: String,
        var is_choose: Boolean
    ) {
        data class AttrInfo(
            val image: String,
            val ot_price: String,
            val price: String,
            val suk: String,
            val vip_price: String,
            val stock: Int
        )
    }
}
