/*
 * Holds a banner list; each Banner carries two strings, a_url and img_url.
 */
package com.elvobex.im.data

data class BannerBean(
    val banner_list: List<Banner>
) {
    data class Banner(
        val a_url: String="",
        var img_url: String=""
    )
}
