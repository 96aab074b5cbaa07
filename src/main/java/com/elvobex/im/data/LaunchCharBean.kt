/*
 * Immutable data class of seven values, with order_no as the only String.
 */
package com.elvobex.im.data

data class LaunchCharBean(
    val home_id: Int,
    val open_speech: Int,
    val open_video: Int,
    val order_no: String,
    val rest_time: Int,
    val speech_cost: Int,
    val video_cost: Int
)
