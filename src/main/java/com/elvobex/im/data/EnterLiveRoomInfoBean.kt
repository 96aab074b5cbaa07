/*
 * Holds what is known on entering a live room: stream addresses, the streamer's profile, a warning
 * notice, counters and the viewer's flags there. Parcelize generates Parcelable code for the outer
 * and nested classes, so the whole tree can travel in an Intent or Bundle if each nested type
 * stays Parcelable.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnterLiveRoomInfoBean(
    val b_live_url: BLiveUrl,
    val is_follow: Int,
    val is_forever_banspeech: Int,
    val is_game_banspeech: Int,
    val is_manager: Int,
    val is_patrol: Int,
    val live_id: Int,
    val live_user_info: LiveUserInfo,
    val online_viewer: String?,
    val live_warning: LiveWarning,
    val total_coin_num: Int,
    val watch_num: Int,
    val goods_ids:String
) : Parcelable {

    /**
     * Holds one stream address for each protocol: HTTP-FLV, HLS playlist and RTMP.
     */
    @Parcelize
    data class BLiveUrl(
        val http_flv: String,
        val http_m3u8: String,
        val rtmp: String
    ) : Parcelable

    @Parcelize
    data class LiveUserInfo(
        val avatar: String,
        val id: Int,
        val room_no: String,
        val as_uid: String,
        val user_nickname: String,
        val live_level: Int
    ) : Parcelable

    @Parcelize
    data class LiveWarning(
        val content: String,
        val notice_info: String
    ) : Parcelable
}
