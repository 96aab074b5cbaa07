/*
 * Holds one page of list items with paging fields: current page, last page, page size and total
 * count.
 */
package com.elvobex.im.data

/**
 * 临描 - 欣赏 - 列表
 */
data class CalligraphyAppreciateListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
){
    data class Data(
        val author: String,
        val cover: String,
        val height: Int,
        val id: Int,
        val name: String,
        val views: Int,
        val width: Int,
        val famous: String
    )
}
