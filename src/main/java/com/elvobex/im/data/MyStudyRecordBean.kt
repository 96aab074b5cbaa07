/*
 * One page of the user's study records; each entry's select flag is var and starts false, to hold
 * a selection made in the list.
 */
package com.elvobex.im.data

/** 我的学习记录 */
data class MyStudyRecordBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val course_id: Int,
        val cover: String,
        val name: String,
        val num: Int,
        val type_str: String,
        var select: Boolean = false
    )
}
