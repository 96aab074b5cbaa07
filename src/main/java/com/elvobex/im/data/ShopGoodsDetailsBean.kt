/*
 * Holds the detail record for one shop goods item as nested data classes: a single GoodsInfo, plus
 * lists of ProductAttr (each with AttrValue options), Reply entries and Tjlist items. Prices are
 * kept as String and flags such as is_live as Int, so callers must convert them before doing
 * arithmetic or boolean tests.
 */
package com.elvobex.im.data

data class ShopGoodsDetailsBean(
    val goodsInfo: GoodsInfo,
    val is_live: Int,
    val live_id: Int,
    val product_attr: List<ProductAttr>,
    val reply_count: Int,
    val reply_list: List<Reply>,
    val reply_rate: String,
    val tjlist: List<Tjlist>
){
    data class GoodsInfo(
        val content: String,
        val cover: String,
        val id: Int,
        val is_collect: Int,
        val is_like: Int,
        val is_postage_free: Int,
        val maxbuy: Int,
        val merch_id: Int,
        val minbuy: Int,
        val name: String,
        val ot_price: String,
        val postage: String,
        val price: String,
        val remark: String,
        val slider: List<String>,
        val stock: Int,
        val stock_sales: Int,
        val vip_price: String
    )
    data class ProductAttr(
        val attr_name: String,
        val attr_value: List<AttrValue>
    ){
        /**
         * select is the only var here and defaults to false, so it can be changed in place.
         * Because it sits in the primary constructor, equals and hashCode include it, and both
         * change when it is toggled.
         */
        data class AttrValue(
            val attr: String,
            var select: Boolean = false
        )
    }
    data class Reply(
        val add_time: String,
        val avatar: String,
        val comment: String,
        val nickname: String,
        val pics: List<String>,
        val star: String,
        val type: Int,
        val video_cover: String
    )
    data class Tjlist(
        val cover: String,
        val id: Int,
        val name: String,
        val price: String,
        val vip_price: String
    )
}
