/*
 * Profile page data: an ad with image and link URLs, and the user's home summary with fens_num,
 * follow_num, like_num and the VIP flag.
 */
package com.elvobex.im.data

/** 我的页面用户基本信息 */
data class UserBasicInfoBean(
    val ad: Ad,
    val home: Home
) {
    data class Ad(
        val a_url: String,
        val img_url: String
    )

    data class Home(
        val avatar: String,
        val fens_num: Int,
        val follow_num: Int,
        val id: Int,
        val is_vip: Int,
        val like_num: Int,
        val user_nickname: String
    )
}
