/*
 * Nests integer bill totals and a user's double-valued coin balance in one immutable value.
 */
package com.elvobex.im.data

data class MyPropertyBean(
    val bill: Bill,
    val user: User
) {
    data class Bill(
        val earnings: Int,
        val spending: Int,
        val withdraw: Int
    )

    data class User(
        val coin: Double
    )
}
