/*
 * Plain immutable user profile with id, nickname, avatar, age and sex.
 */
package com.elvobex.im.live.bean

data class User(
    val age: Int,
    val avatar: String,
    val id: Int,
    val sex: Int,
    val user_nickname: String
)
