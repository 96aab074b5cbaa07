/*
 * Holds one page of shop home goods with paging counters; each item carries its cover, cover size,
 * ids, name and both prices as strings.
 */
package com.elvobex.im.data

data class ShopHomeGoodsBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val cover: String,
        val extra_info: ExtraInfo,
        val id: Int,
        val is_autarky: Int,
        val merch_id: Int,
        val name: String,
        val price: String,
        val vip_price: String
    ) {
        /**
         * Stores the cover's height and width as plain integers, with no defaults or checks.
         */
        data class ExtraInfo(
            val height: Int,
            val width: Int
        )
    }
}
