/*
 * Holds a list of gift categories, each with id, name, sort and type.
 */
package com.elvobex.im.data

data class GiftCateBean(
    val gift_cate: List<GiftCate>
) {
    data class GiftCate(
        val id: Int,
        val name: String,
        val sort: Int,
        val type: Int
    )
}
