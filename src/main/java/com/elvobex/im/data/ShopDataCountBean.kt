/*
 * Groups integer counts, the tongji list and a nested UserInfo holding avatar, id and
 * user_nickname.
 */
package com.elvobex.im.data

data class ShopDataCountBean(
    val collect_count: Int,
    val guanzhu_count: Int,
    val tongji: List<Int>,
    val user_info: UserInfo,
    val zuji_count: Int
){
    data class UserInfo(
        val avatar: String,
        val id: Int,
        val user_nickname: String
    )
}
