/*
 * Immutable data holding two lists, coin packages and VIP plans, plus an integer VIP flag, with a
 * nested type for each list entry.
 */
package com.elvobex.im.data

data class RechargeDataBean(
    val coin_list: List<Coin>,
    val vip_list: List<Vip>,
    val is_vip: Int,
) {

    data class Coin(
        val coin: Double,
        val giving: Int,
        val id: Int,
        val rmb: Double
    )

    data class Vip(
        val day_cost: Double,
        val id: Int,
        val money: Double,
        val subject: String
    )
}
