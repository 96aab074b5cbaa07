/*
 * Holds one page of post items with its paging counters (current page, last page, page size and
 * total), and each item nests its author's User and a LiveInfo record. These are plain data
 * classes with no methods of their own beyond those Kotlin generates.
 */
package com.elvobex.im.data

data class SingleDynamicListBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Only is_like and like_num are var, so those two can change on an existing instance; every
     * other field is fixed once built.
     */
    data class Data(
        val city_id: Int,
        val content: String,
        val discuss_num: Int,
        val id: Int,
        val image: String,
        var is_like: Int,
        var like_num: Int,
        val look_num: Int,
        val place: String,
        val release_time: String,
        val status: Int,
        val type: Int,
        val user: User,
        val user_id: Int,
        val link_url:String,
        val link_title:String,
        val pic_url:String,
        val is_top:Int,
        val is_hot:Int,
        val topic_title:String,
        val topic_is_hot:Int,
        val is_live:Int,
        val live_info:LiveInfo,
        val cover :String
    ) {
        data class User(
            val age: Int,
            val avatar: String,
            val id: Int,
            val sex: Int,
            val user_nickname: String
        )
        data class LiveInfo(
            val id: Int,
            val type: Int
        )
    }
}
