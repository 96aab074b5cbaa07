package com.elvobex.im.data

data class CheckSignBean(
    val signed: Int // 0未签到   1签到过了
)
