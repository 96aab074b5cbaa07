/*
 * Holds an image, prices and identifiers as strings, with stock as an integer.
 */
package com.elvobex.im.data

data class GoodsSpecDetailsBean(
    val image: String,
    val ot_price: String,
    val price: String,
    val stock: Int,
    val suk: String,
    val unique: String,
    val vip_price: String,
)
