/*
 * One page of topics with paging counters. Each topic is Parcelable, keeps is_join as var so
 * joining can be shown in place, and lists member avatars separately from the people_num count.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** 话题列表 */
data class TopicListBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    @Parcelize
    data class Data(
        val cover: String,
        val id: Int,
        val intro: String,
        var is_join: Int,
        val people_list: List<People>,
        val people_num: Int,
        val title: String
    ) : Parcelable {
        @Parcelize
        data class People(
            val avatar: String
        ) : Parcelable
    }
}
