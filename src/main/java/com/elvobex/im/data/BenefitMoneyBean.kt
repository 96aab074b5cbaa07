package com.elvobex.im.data

/**
 * 公益总合计
 */
data class BenefitMoneyBean(
    val money: String
)
