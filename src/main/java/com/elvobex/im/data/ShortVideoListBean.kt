/*
 * One page of short videos with paging counters. Each entry carries the poster, follow, like and
 * live state, the reply count and the video details, and it is Parcelable together with its nested
 * types so it can be passed in an Intent or Bundle.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 短视频列表
 */
data class ShortVideoListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    @Parcelize
    data class Data(
        val avatar: String,
        val city_name: String,
        val content: String,
        val dynamic_id: Int,
        val is_follow: Int,
        var is_like: Int,
        val is_live: Int,
        var like_num: Int,
        val live_info: LiveInfo,
        val reply_num: Int,
        val user_id: Int,
        val user_nickname: String,
        val video_detail: VideoDetail
    ) : Parcelable {
        var _like: Int
            get() = is_like
            @JvmName("set_likeAlias") set(value) {
                is_like = value
            }

        @Parcelize
        data class LiveInfo(
            val id: Int,
            val type: Int
        ) : Parcelable

        @Parcelize
        data class VideoDetail(
            val cover_img: String,
            val extra_info: ExtraInfo,
            val videourl: String
        ) : Parcelable {
            @Parcelize
            data class ExtraInfo(
                val height: Int,
                val width: Int
            ) : Parcelable
        }
    }
}
