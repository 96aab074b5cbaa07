package com.elvobex.im.data

/**  follow_status   关注状态
*/
data class FollowResultBean(
    val follow_status: Int
)
