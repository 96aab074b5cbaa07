/*
 * Groups a topic list, one topad and a lunbo list into a single value.
 */
package com.elvobex.im.data

data class MainTopicBean(
        val topic: List<Topic>,
        val topad: Topad,
        val lunbo: List<Lunbo>
) {
    /**
     * Only select is a var, defaulting to false, so it can change after construction.
     */
    data class Topic(
            val id: Int,
            val is_hot: Int,
            val title: String,
            var select: Boolean=false//选中状态
    )

    data class Topad(
            val img_url: String
    )

    data class Lunbo(
            val img_url: String,
            val ish5: Int,
            val url: String
    )
}
