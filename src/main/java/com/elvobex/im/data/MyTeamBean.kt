/*
 * One page of the user's subordinate members with avatar, createtime and nickname, and
 * total_consume and total_yongjin kept as strings.
 */
package com.elvobex.im.data

/** 我的下级列表 */
data class MyTeamBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val avatar: String,
        val createtime: String,
        val nickname: String,
        val total_consume: String,
        val total_yongjin: String
    )
}
