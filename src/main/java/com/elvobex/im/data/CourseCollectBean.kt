package com.elvobex.im.data

data class CourseCollectBean(
    val is_collect: Int // 0 未收藏  1收藏
)
