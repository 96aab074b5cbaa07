package com.elvobex.im.live.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * PK对方直播间信息
 */
@Parcelize
data class LivePkOteherLiveInfo(
    val nickname: String?,
    val avatar: String?,
    val liveId: String?,
    val liveUid: String?
) : Parcelable
