/*
 * Holds collected course rows with the same page counters as MyCourseBean, each row adding an Int
 * status and an author.
 */
package com.elvobex.im.data

data class MyCourseCollectBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * select is the only var and defaults to false; since it is a constructor property, changing
     * it changes equals and hashCode.
     */
    data class Data(
        val cover: String,
        val id: Int,
        val intro: String,
        val name: String,
        val num: Int,
        val status: Int,
        val author: String,
        val type_str: String,
        var select: Boolean = false
    )
}
