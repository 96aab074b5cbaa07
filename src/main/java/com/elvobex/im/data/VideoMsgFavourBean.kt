/*
 * Holds one page of Data entries alongside paging figures: current and last page numbers, page
 * size and total count.
 */
package com.elvobex.im.data

data class VideoMsgFavourBean (
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
){
    /**
     * Each entry ties a video's url, cover and title to a user's id, nickname and avatar.
     */
    data class Data (
        val by_avatar: String,
        val by_user_id: Int,
        val by_user_nickname: String,
        val create_time: String,
        val id: Int,
        val title: String,
        val type: Int,
        val video_cover: String,
        val video_url: String
    )
}
