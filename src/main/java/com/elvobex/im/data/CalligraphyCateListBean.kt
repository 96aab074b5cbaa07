/*
 * Holds the category list, where each entry's select flag is mutable.
 */
package com.elvobex.im.data

// 临描 - 选分类
data class CalligraphyCateListBean(
    val data: List<Data>
){
    data class Data(
        val id: Int,
        val name: String,
        var select: Boolean
    )
}
