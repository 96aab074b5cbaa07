/*
 * Holds one page of recorded video entries plus paging counts, with each entry stored as a nested
 * Data value.
 */
package com.elvobex.im.data

data class RecordVideoBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * A read-only video item whose fields can only be changed by making a new value with copy().
     */
    data class Data(
        val cover_img: String,
        val create_time: String,
        val is_open: Int,//是否开放(0:否;1:是)
        val live_id: Int,
        val status: Int,
        val title: String,
        val user_id: Int,
        val video_id: Int,
        val video_url: String
    )
}
