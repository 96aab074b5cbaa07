/*
 * Immutable data class pairing an Int like status with a message string.
 */
package com.elvobex.im.data

data class BenefitLikeResultBean(
    val is_like: Int, //点赞状态
    val msg: String
)
