/*
 * Holds a membership screen payload: a status flag, purchasable plans, text fields and the user's
 * nickname and avatar.
 */
package com.elvobex.im.data

data class VipHomeBean(
    val is_vip: Int,
    val vip_list: List<Vip>,
    val xieyi: String,
    val vip_expire_time: String,
    val type_str: String,
    val user_nickname: String,
    val avatar: String
) {
    /**
     * Because select is a constructor property, it counts in equals, hashCode and copy, so
     * toggling it changes equality.
     */
    data class Vip(
        val day_cost: Double,
        val id: Int,
        val mark: String,
        val money: String,
        val ori_money: String,
        val subject: String,
        var select: Boolean = false
    )
}
