/*
 * Wraps a single image URL string as its only field.
 */
package com.elvobex.im.data

data class GoodsShareDataBean(
    // 商品海报
    val img_url: String
)
