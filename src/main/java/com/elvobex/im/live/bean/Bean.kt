/*
 * Immutable record of a coin amount, a day_time value and a subject.
 */
package com.elvobex.im.live.bean

data class Bean(
    val coin: Int,
    val day_time: Int,
    val subject: String
)
