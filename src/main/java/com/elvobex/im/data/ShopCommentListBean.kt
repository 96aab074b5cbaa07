/*
 * Holds one page of comment Data entries alongside the current_page, last_page, per_page and total
 * counters.
 */
package com.elvobex.im.data

data class ShopCommentListBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
){
    /**
     * star is kept as a String, not a number.
     */
    data class Data(
        val add_time: String,
        val avatar: String,
        val content: String,
        val nickname: String,
        val pics: List<String>,
        val star: String,
        val suk: String,
        val type: Int,
        val video_cover: String
    )
}
