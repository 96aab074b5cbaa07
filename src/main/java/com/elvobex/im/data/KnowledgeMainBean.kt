/*
 * Plain data classes hold one payload: a banner list, categories that each nest a list of Sub
 * entries, and Data items that each nest a list of DataX records. Only DataX implements
 * Parcelable, so only those records can be written to a Parcel.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class KnowledgeMainBean(
    val banner: List<Banner>,
    val category: List<Category>,
    val data: List<Data>
) {
    data class Banner(
        val a_url: String,
        val id: Int,
        val img_url: String,
        val title: String
    )

    data class Category(
        val id: Int,
        val name: String,
        val pid: Int,
        val sub: List<Sub>
    ) {
        data class Sub(
            val id: Int,
            val name: String,
            val pid: Int
        )
    }

    data class Data(
        val data: List<DataX>,
        val id: Int,
        val is_buy: Int,
        val is_free: Int,
        val name: String,
        val price: String,
        val test_paper_ids: String,
        val total_paper_num: Int,
        val total_question_num: Int
    ) {
        @Parcelize
        data class DataX(
            val id: Int,
            val shichang: Int,
            val title: String,
            val total_num: Int,
            val total_score: Int
        ) : Parcelable
    }
}
