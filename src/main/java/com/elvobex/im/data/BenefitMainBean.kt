/*
 * Groups one top-level record with six list fields of nested records and four String fields; as
 * data classes, all of them get generated equals, hashCode, copy and toString, and every property
 * is read-only and non-null.
 */
package com.elvobex.im.data

/**
 * money, juankuan_renshu and juankuan_cishu are typed String, so any arithmetic on them needs the
 * caller to parse them first.
 */
data class BenefitMainBean(
    val article: List<Article>,
    val banner: List<Banner>,
    val category: List<Category>,
    val money: String,
    val new: List<New>,
    val notice: List<Notice>,
    val juankuan_renshu: String,
    val juankuan_cishu: String,
    val school_charitable: List<SchoolCharitable>,
    val explain : String
) {
    data class Article(
        val cover: String,
        val create_time: String,
        val id: Int,
        val intro: String,
        val likes: Int,
        val title: String,
        val url: String,
        val views: Int
    )

    data class Banner(
        val cover: String,
        val id: Int,
        val url: String
    )

    data class Category(
        val icon: String,
        val id: Int,
        val name: String
    )

    /**
     * New and SchoolCharitable declare the same five fields but are distinct types, so a value of
     * one never equals a value of the other.
     */
    data class New(
        val cover: String,
        val id: Int,
        val intro: String,
        val jigou: String,
        val title: String
    )

    data class Notice(
        val id: Int,
        val title: String
    )

    data class SchoolCharitable(
        val cover: String,
        val id: Int,
        val intro: String,
        val jigou: String,
        val title: String
    )
}
