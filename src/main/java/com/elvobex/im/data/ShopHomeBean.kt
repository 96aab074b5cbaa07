/*
 * Groups a nested, immutable record: one ShopHomeBean holds lists of banners, leixing entries,
 * modou goods and tags, plus a single MagicCube whose three lists carry cover, id, islive, live_id
 * and views entries. All the types are Kotlin data classes with only constructor properties, so
 * they get value-based equals, hashCode and copy.
 */
package com.elvobex.im.data

data class ShopHomeBean(
    val banner: List<Banner>,
    val leixing: List<Leixing>,
    val magic_cube: MagicCube,
    val modou_goods: List<ModouGood>,
    val tag: List<Tag>
) {
    data class Banner(
        val a_url: String,
        val goods_id: Int,
        val id: Int,
        val img_url: String,
        val leixing: Int,
        val title: String
    )

    data class Leixing(
        val leixing: Int,
        val name: String
    )

    data class MagicCube(
        val left1: List<Left1>,
        val right1: List<Right1>,
        val right2: List<Right2>
    ) {
        /**
         * Left1 differs from Right1 and Right2 only by the extra live_type field; its other five
         * fields match theirs in name and type.
         */
        data class Left1(
            val cover: String,
            val id: String,
            val islive: Int,
            val live_id: Int,
            val views: Int,
            val live_type:Int
        )

        data class Right1(
            val cover: String,
            val id: String,
            val islive: Int,
            val live_id: Int,
            val views: Int
        )

        data class Right2(
            val cover: String,
            val id: String,
            val islive: Int,
            val live_id: Int,
            val views: Int
        )
    }

    /**
     * modou and price are Strings rather than numbers, so arithmetic or sorting on them needs
     * parsing first.
     */
    data class ModouGood(
        val cover: String,
        val id: Int,
        val modou: String,
        val name: String,
        val price: String
    )

    data class Tag(
        val imgurl: String
    )
}
