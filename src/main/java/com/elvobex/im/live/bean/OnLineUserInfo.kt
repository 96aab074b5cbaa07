/*
 * Holds the viewer list, each viewer with an avatar, Int id and nickname.
 */
package com.elvobex.im.live.bean

data class OnLineUserInfo(
    val home_viewer: List<HomeViewer>
) {
    data class HomeViewer(
        val avatar: String,
        val id: Int,
        val user_nickname: String
    )
}
