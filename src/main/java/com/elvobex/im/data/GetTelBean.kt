/*
 * Pairs a type string with its content; unlike EnterLiveRoomInfoBean, it is not Parcelable.
 */
package com.elvobex.im.data

data class GetTelBean(
    val type: String,
    val content: String
)
