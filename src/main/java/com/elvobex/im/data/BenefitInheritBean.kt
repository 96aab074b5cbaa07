/*
 * Models grouped articles: each Data group has an id, a name and its own Article list.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class BenefitInheritBean(
    val data: List<Data>
) {
    data class Data(
        val article: List<Article>,
        val id: Int,
        val name: String
    ) {
        /**
         * Only Article is Parcelable. Every field has a default, and cover, intro, title and video
         * stay mutable after creation.
         */
        @Parcelize
        data class Article(
            var cover: String="",
            val create_time: String="",
            val id: Int=0,
            var intro: String="",
            val likes: Int=0,
            var title: String="",
            val url: String="",
            val views: Int=0,
            var video: String=""
        ): Parcelable
    }
}
