/*
 * Holds one page of entries: paging counts on the outer class plus a list of Data items.
 */
package com.elvobex.im.data

data class LectureListBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Every field is non-null, thumb included, so each Data needs all nine values when
     * constructed.
     */
    data class Data(
        val biaoqian: String,
        val cover: String,
        val id: Int,
        val intro: String,
        val likes: Int,
        val mark: String,
        val name: String,
        val views: Int,
        val thumb:String
    )
}
