package com.elvobex.im.data

/**
 * 售后原因
 */
data class AfterSaleReasonBean(
    val content: String,
    var select: Boolean = false
)
