/*
 * Plain data holder wrapping a list of head entries, each a value record.
 */
package com.elvobex.im.data

data class LiveHeadBean(
    val head_list: List<Head>
) {
    data class Head(
        val code: String,
        val id: Int,
        val name: String,
        val sort: Int,
        val status: Int
    )
}
