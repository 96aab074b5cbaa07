/*
 * One page of copybook search results with its paging counters.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 字帖搜索列表
 */
data class CalligraphyFontSearchBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * Parcelable, so one result can travel in an Intent or Bundle; is_collect is var so the
     * collected flag can be updated in place.
     */
    @Parcelize
    data class Data(
        val cname: String,
        val cover: String,
        val id: Int,
        var is_collect: Int,
        val name: String,
        val shareData: ShareData,
        val tname: String
    ) : Parcelable {
        @Parcelize
        data class ShareData(
            val image: String,
            val intro: String,
            val share_url: String,
            val title: String
        ) : Parcelable
    }
}
