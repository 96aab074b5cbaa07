/*
 * Holds four Double commission amounts, with only generated data-class behavior.
 */
package com.elvobex.im.data

data class MyCommissionDetailBean(
    val commission_history: Double,
    val commission_lock: Double,
    val commission_ok: Double,
    val commission_total: Double
)
