/*
 * Models a shop category response: Adv entries alongside Data categories, each holding its own
 * Children list.
 */
package com.elvobex.im.data

data class ShopCategoryBean(
    val adv: List<Adv>,
    val `data`: List<Data>
){
    data class Adv(
        val a_url: String,
        val img_url: String,
        val ish5: Int
    )

    /**
     * Only select is a var, so it can change after construction.
     */
    data class Data(
        val children: List<Children>,
        val cover: String,
        val id: Int,
        val name: String,
        var select: Boolean
    ){
        data class Children(
            val cover: String,
            val id: Int,
            val name: String
        )
    }
}
