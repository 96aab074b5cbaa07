/*
 * Groups a collect list, a hot list and one User record; Collect entries hold create_time as Int,
 * while CalligraphyDetailsBean holds it as String.
 */
package com.elvobex.im.data

data class CalligraphyFontMainBean(

    val collect: List<Collect>,
    val hot: List<Hot>,
    val user: User
) {

    data class Collect(
        val count: Int,
        val create_time: Int,
        val id: Int,
        val name: String,
        val user_id: Int
    )

    data class Hot(
        val count: Int,
        val id: Int,
        val name: String
    )

    data class User(
        val avatar: String,
        val user_nickname: String
    )
}
