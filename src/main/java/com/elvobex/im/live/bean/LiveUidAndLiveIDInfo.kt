package com.elvobex.im.live.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 当前直播间id与主播uid
 */
@Parcelize
data class LiveUidAndLiveIDInfo(
    val liveId: String,
    val liveUid: String
) : Parcelable
