/*
 * Holds a wish list of gift entries plus an optional list of extra data; the nested types make up
 * the whole tree.
 */
package com.elvobex.im.live.bean

/**
 * 心愿单 礼物
 */
data class LiveWishListBean(
    val wish_list: List<Wish>,
    val data: List<Data>? = null
) {
    /**
     * Every field defaults to null, so an entry built with no arguments carries neither a picture
     * nor a balance.
     */
    data class Data(
        val want_info: WantInfo? = null,
        val balance: Double? = null
    ) {
        data class WantInfo(
            val picture_url: String? = null
        )
    }

    /**
     * Each entry embeds its full Gift; isckecked is the only var in the tree, so it can change in
     * place, while other values need copy().
     */
    data class Wish(
        val create_time: String,
        val delivered: Int,
        val gift: Gift,
        val id: Int,
        val num: Int,
        val status: Int,
        val uni_code: String,
        val user_id: Int,
        var isckecked: Boolean

    ) {
        data class Gift(
            val coin: Int,
            val effect_img: String,
            val icon_img: String,
            val id: Int,
            val name: String,
            val style: Int,
            val tags: String,
            val uni_code: String
        )
    }
}
