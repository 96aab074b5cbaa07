/*
 * Holds one page of items with current and last page numbers, page size and total count.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class ProductionListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Only the items are Parcelable; the page wrapper is not.
     */
    @Parcelize
    data class Data(
        val content: String,
        val createtime: String,
        val id: Int,
        val img_url: String,
        val title: String,
        val user_id: Int,
        val user_nickname: String
    ) : Parcelable
}
