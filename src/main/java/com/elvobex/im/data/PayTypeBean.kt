/*
 * Value holder for an icon, type and name; select is mutable and also counts in equals and
 * hashCode.
 */
package com.elvobex.im.data

data class PayTypeBean(
    val icon: Int,
    val type: String,
    val name: String,
    var select: Boolean = false
)
