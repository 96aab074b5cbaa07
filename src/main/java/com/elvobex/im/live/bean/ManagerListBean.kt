/*
 * Holds a list of managers, each with a String user_id, nickname, avatar and Int sex code, all
 * required.
 */
package com.elvobex.im.live.bean

data class ManagerListBean(
    val manager_list: List<ManagerInfo>
) {
    data class ManagerInfo(
        val user_id: String,
        val user_nickname: String,
        val avatar: String,
        val sex: Int
    )
}
