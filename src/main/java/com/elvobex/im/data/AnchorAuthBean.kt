/*
 * Immutable value holding one record; audit_time is an Int while create_time and update_time are
 * Strings.
 */
package com.elvobex.im.data

data class AnchorAuthBean(
    val audit_time: Int,
    val auditor: Int,
    val create_time: String,
    val error_msg: String,
    val id: Int,
    val life_photo: String,
    val speech_introduction: String,
    val status: Int,
    val update_time: String,
    val user_id: Int
)
