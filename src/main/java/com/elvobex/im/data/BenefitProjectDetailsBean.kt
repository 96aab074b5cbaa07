/*
 * Holds one benefit project's details as immutable data classes: the outer class nests five value
 * types, one per group of fields, and adds no logic beyond the generated equals, hashCode, copy
 * and toString.
 */
package com.elvobex.im.data

/**
 * is_like is an Int rather than a Boolean, and no field is nullable, so each must be given a value
 * at construction.
 */
data class BenefitProjectDetailsBean(
    val cover: String,
    val fundraising_details: FundraisingDetails,
    val id: Int,
    val intro: String,
    val is_like: Int,
    val jigou: Jigou,
    val juankuan_list: List<Juankuan>,
    val juankuan_lunbo: List<JuankuanLunbo>,
    val juankuan_xieyi_url: String,
    val likes: Int,
    val progress: List<Progres>,
    val shares: Int,
    val title: String
) {
    /**
     * All four values, rate included, are Strings, so any arithmetic on them needs parsing first.
     */
    data class FundraisingDetails(
        val get_money: String,
        val rate: String,
        val still_short_money: String,
        val target_money: String
    )

    data class Jigou(
        val faqi_avatar: String,
        val faqi_jigou: String,
        val shoukuan_avatar: String,
        val shoukuan_jigou: String,
        val zhixing_avatar: String,
        val zhixing_jigou: String
    )

    data class Juankuan(
        val id: Int,
        val title: String,
        val create_time: String,
    )

    /**
     * money is a String, like the amounts in FundraisingDetails.
     */
    data class JuankuanLunbo(
        val avatar: String,
        val create_time: String,
        val id: Int,
        val money: String,
        val user_nickname: String
    )

    data class Progres(
        val content: String,
        val create_time: String,
        val id: Int,
        val imgs: List<String>
    )
}
