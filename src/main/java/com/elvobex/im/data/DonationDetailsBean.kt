/*
 * Holds one record as a tree of immutable data classes, with the outer class reaching each nested
 * class through a field. There is no logic here, so equality, hashCode, toString and copy come
 * from the generated data-class members.
 */
package com.elvobex.im.data

/**
 * Every property is non-null and has no default, so each value must be supplied at construction.
 * The lists may still be empty.
 */
data class DonationDetailsBean(
    val bottom_img: String,
    val cover: String,
    val fankui_cishu: Int,
    val fundraising_details: FundraisingDetails,
    val id: Int,
    val intro: String,
    val juankuan_list: List<Juankuan>,
    val juankuan_lunbo: List<JuankuanLunbo>,
    val juankuan_xieyi_url: String,
    val progress: List<Progres>,
    val title: String,
    val zhixing_detail: ZhixingDetail
){
    /**
     * All six values are stored as String, so any numeric comparison or arithmetic needs parsing
     * first.
     */
    data class FundraisingDetails(
        val get_money: String,
        val juankuan_renshu: String,
        val rate: String,
        val still_short_money: String,
        val target_money: String,
        val total_num: String
    )

    data class Juankuan(
        val cover: String,
        val id: Int,
        val name: String,
        val num: Int
    )

    data class JuankuanLunbo(
        val avatar: String,
        val create_time: String,
        val id: Int,
        val money: String,
        val user_nickname: String
    )

    /**
     * These nested classes are not inner, so they hold no reference to an outer instance. From
     * outside they are named as DonationDetailsBean.Progres and so on.
     */
    data class Progres(
        val content: String,
        val create_time: String,
        val id: Int,
        val imgs: List<String>
    )

    data class ZhixingDetail(
        val about_us: String,
        val director: Director,
        val fapiao_shuoming: String,
        val item_code: String,
        val item_time: String,
        val juanzeng_huikui: String,
        val shoukuan_jigou: String,
        val xiangmu_yusuan: XiangmuYusuan,
        val zhixing_jigou: String,
        val zhixing_jihua: ZhixingJihua,
        val zhixing_nengli: String,
        val zhixing_xiaoguo: String
    )

    data class Director(
        val cover: String,
        val intro: String,
        val label: String,
        val name: String
    )

    data class XiangmuYusuan(
        val imgurl: String,
        val intro: String
    )

    /**
     * imgs is typed List<Any>, so its elements carry no compile-time type and must be checked or
     * cast before use, unlike the List<String> in Progres.
     */
    data class ZhixingJihua(
        val imgs: List<Any>,
        val intro: String
    )
}
