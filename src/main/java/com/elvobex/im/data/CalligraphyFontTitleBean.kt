/*
 * Copybook category titles as id and name pairs; the list itself is nullable.
 */
package com.elvobex.im.data

/**
 * 字帖分类标题
 */
data class CalligraphyFontTitleBean(
    val data: List<Data>?
) {
    data class Data(
        val id: Int,
        val name: String
    )
}
