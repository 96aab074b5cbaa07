/*
 * Wraps a list of search result entries, each with two integer ids and text fields.
 */
package com.elvobex.im.data

data class SearchCSUserBean(
    val data: List<Data>
) {
    data class Data(
        val area_name: String,
        val avatar: String,
        val id: Int,
        val intro: String,
        val name: String,
        val vote_id: Int
    )
}
