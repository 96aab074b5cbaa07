package com.elvobex.im.data

/** 签到结果 */
data class SignInBean(
    val message: String
)
