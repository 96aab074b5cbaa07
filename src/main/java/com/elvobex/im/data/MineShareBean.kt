/*
 * Wraps a single img_url string as a data class value.
 */
package com.elvobex.im.data

data class MineShareBean(
        val img_url: String
)
