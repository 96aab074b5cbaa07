/*
 * Holds one page of system messages from a paged response, with each message stored as a nested
 * Data entry.
 */
package com.elvobex.im.data

data class SystemMessageBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
){
    data class Data(
        val content: String,
        val create_time: String,
        val id: Int,
        val isread: Int,
        val type: Int,
        val user_id: Int
    )
}
