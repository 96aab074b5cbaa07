/*
 * Holds a single Double value, remain_money, in an immutable data class.
 */
package com.elvobex.im.data

data class WithdrawResultBean(
    val remain_money: Double
)
