package com.elvobex.im.data

/** 钱包明细日期选择事件 */
data class WalletDateEvent(
    val date: String
)
