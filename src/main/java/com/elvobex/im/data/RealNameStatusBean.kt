/*
 * Holds one real-name record with identity fields, audit data, status codes and error text.
 */
package com.elvobex.im.data

data class RealNameStatusBean(
    val audit_time: Int,
    val auditor: Int,
    val create_time: Int,
    val error_msg: String,
    val id: Int,
    val idcard_back: String,
    val idcard_front: String,
    val idcard_no: String,
    val is_verify: Int,
    val real_name: String,
    val status: Int,
    val update_time: Int,
    val user_id: Int,
    val url: String = ""
)
