/*
 * Holds one page of a paged content list plus one bottom ad; each Data entry reports its type as
 * its multi-item view type and may carry its own Ad list.
 */
package com.elvobex.im.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CSContentBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int,
    val bottom_ad: BottomAd
) {
    data class Data(
        val ad: List<Ad>,
        val avatar: String,
        val id: Int,
        val img: String,
        val is_ad: Int,
        val name: String,
        val number: String,
        val title: String,
        val type: Int,
        var vote_num: Int,
        val danwei:String
    ):MultiItemEntity{
        /**
         * Returns type unchanged, so every entry with the same type value gets the same view type.
         */
        override val itemType: Int
            get() = type

        data class Ad(
            val id: Int,
            val img: String,
            val name: String,
            val url: String,
            val content:String
        )
    }

    data class BottomAd(
        val id: Int,
        val name: String,
        val img: String,
        val url: String,
        val intro: String
    )
}
