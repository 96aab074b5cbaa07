package com.elvobex.im.data

/** 赞赏金额选项 */
data class AdmireAmountBean(
    val amount: Int,
    var select: Boolean = false
)
