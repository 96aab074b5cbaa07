/*
 * Immutable value for one element of GiftListResp's data list, with integer ids and sort plus
 * string fields.
 */
package com.elvobex.im.live.bean

data class DataX(
    val ch_cat_id: Int,
    val coin: Int,
    val effect_img: String,
    val icon_img: String,
    val id: Int,
    val name: String,
    val remark: String,
    val sort: Int,
    val style: Int,
    val tags: String,
    val uni_code: String
)
