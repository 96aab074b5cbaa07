/*
 * One entry of LiveFirstThreeInfo's ranking, pairing a User with totals and ids.
 */
package com.elvobex.im.live.bean

data class FirstThree(
    val id: Int,
    val total_num: Int,
    val user: User,
    val user_id: Int,
    val wish_id: Int
)
