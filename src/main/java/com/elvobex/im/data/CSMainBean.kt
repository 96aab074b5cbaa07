/*
 * Holds an activity's home page data: end time, intro, live URL, totals, and lists of banners,
 * areas and sponsors, with defaults for the last four fields.
 */
package com.elvobex.im.data

/**
 * 活动 - 首页
 */
data class CSMainBean(
    val activity_end_time: String,
    val activity_intro: String,
    val area_list: List<Area>,
    val banner: List<Banner>,
    val cansai_user_total: Int,
    val live_url: String,
    val sponsor: List<Sponsor>,
    val views_total: Int,
    val vote_total: Int,
    val num: Int = 0,
    val vote_num: Int = 0,
    val user_num: Int = 0,
    val area: List<AreaX> = listOf()
){
    data class Banner(
        val id: Int,
        val img_url: String,
        val title: String,
        val url: String
    )
    /**
     * select is a var, so it can be toggled in place, and it counts in equals and hashCode.
     */
    data class Area(
        val id: Int,
        val name: String,
        var select: Boolean
    )
    data class AreaX(
        val area_id: Int = 0,
        val title: String = ""
    )
    data class Sponsor(
        val data: List<Data>,
        val id: Int,
        val name: String
    ) {
        /**
         * Every field has a default, so Data() builds an empty entry, and name and isPreset can
         * change later.
         */
        data class Data(
            val id: Int = 0,
            val logo: String = "",
            var name: String = "",
            var isPreset: Boolean = false
        )
    }
}
