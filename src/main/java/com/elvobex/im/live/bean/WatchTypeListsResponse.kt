/*
 * Carries coin, is_watch, watch_expire_time and a list of Bean entries.
 */
package com.elvobex.im.live.bean

data class WatchTypeListsResponse(
    val coin: Int,
    val is_watch: Int,
    val list: List<Bean>,
    val watch_expire_time: String,
)
