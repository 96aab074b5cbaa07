/*
 * Models one page of a paged list: its Data items, current and last page, page size, total count
 * and a single Adv entry.
 */
package com.elvobex.im.data

data class BenefitLearnBean(
    val adv: Adv,
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Adv(
        val img: String,
        val url: String
    )

    /**
     * get_money, target_money and rate are held as strings, not numbers.
     */
    data class Data(
        val cover: String,
        val create_time: String,
        val get_money: String,
        val id: Int,
        val intro: String,
        val jigou: String,
        val likes: Int,
        val rate: String,
        val target_money: String,
        val title: String,
        val type: Int,
        val views: Int
    )
}
