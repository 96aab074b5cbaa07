/*
 * Teacher detail with courses split into chapters with video URLs, plus related courses and a view
 * count; every level is Parcelable.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 名师详情
 */
@Parcelize
data class TeacherDetailBean(
    val course: List<Course>,
    val intro: String,
    val name: String,
    val relate_course: List<RelateCourse>,
    val views: Int
) : Parcelable {
    /**
     * isPull is a constructor property, so its current value is written to the parcel along with
     * the course.
     */
    @Parcelize
    data class Course(
        val chapter: List<Chapter>,
        val name: String,
        var isPull: Boolean = false
    ) : Parcelable {
        @Parcelize
        data class Chapter(
            val name: String,
            val video_url: String
        ) : Parcelable
    }

    @Parcelize
    data class RelateCourse(
        val id: Int,
        val cover: String,
        val name: String
    ) : Parcelable
}
