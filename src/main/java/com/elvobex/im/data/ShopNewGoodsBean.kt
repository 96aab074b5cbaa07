/*
 * Holds one page of item records with paging counters, and a banner list alongside them. Each item
 * carries its cover's width and height and a sales count.
 */
package com.elvobex.im.data

data class ShopNewGoodsBean(
    val banner: List<Banner>,
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Banner(
        val a_url: String,
        val goods_id: Int,
        val id: Int,
        val img_url: String,
        val leixing: Int,
        val title: String
    )

    data class Data(
        val cover: String,
        val extra_info: ExtraInfo,
        val id: Int,
        val merch_id: Int,
        val name: String,
        val price: String,
        val vip_price: String,
        val sales: Int
    ) {
        /**
         * Nested in each item, so every record brings its own cover height and width as whole
         * numbers.
         */
        data class ExtraInfo(
            val height: Int,
            val width: Int
        )
    }
}
