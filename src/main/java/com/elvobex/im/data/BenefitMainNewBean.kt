/*
 * Models one charity home-page payload as immutable data classes: the top-level totals are
 * strings, and each list section has its own nested type.
 */
package com.elvobex.im.data

/**
 * 公益首页新
 */
data class BenefitMainNewBean(
    val banner: List<Banner>,
    val helpData: List<HelpData>,
    val juankuan_cishu: String,
    val money: String,
    val notice: List<Notice>,
    val xiangmu_num: String,
    val zhanlandata: List<Zhanlandata>
) {
    data class Banner(
        val cover: String,
        val id: Int,
        val url: String
    )

    /**
     * The money amounts and rate are strings, so they must be parsed before any arithmetic or
     * comparison.
     */
    data class HelpData(
        val cover: String,
        val get_money: String,
        val id: Int,
        val intro: String,
        val still_short_money: String,
        val target_money: String,
        val title: String,
        val rate: String
    )

    /**
     * create_time is kept as a String, so nothing here parses or orders dates.
     */
    data class Notice(
        val id: Int,
        val title: String,
        val create_time: String
    )

    /**
     * likes and views are Int counts, unlike the string money fields.
     */
    data class Zhanlandata(
        val cover: String,
        val create_time: String,
        val id: Int,
        val intro: String,
        val likes: Int,
        val title: String,
        val url: String,
        val views: Int
    )
}
