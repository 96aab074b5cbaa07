/*
 * Immutable data class for one calligraphy item: text fields, Int counters, an Int is_like flag,
 * DoLike entries, a String slider list and one ShareData record, with generated equality and copy.
 */
package com.elvobex.im.data

data class CalligraphyDetailsBean(

    val author: String,
    val content: String,
    val cover: String,
    val doLikeList: List<DoLike>,
    val id: Int,
    val intro: String,
    val is_like: Int,
    val laiyuan: String,
    val likes: Int,
    val name: String,
    val shareData: ShareData,
    val slider: List<String>,
    val views: Int,
    val create_time: String,
    val avatar: String
) {
    data class DoLike(
        val avatar: String,
        val id: Int,
        val user_nickname: String
    )

    data class ShareData(
        val image: String,
        val intro: String,
        val share_url: String,
        val title: String
    )


}
