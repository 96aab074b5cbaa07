/*
 * Holds one item's full detail record: text fields, counters, a list of slider image strings and a
 * video link.
 */
package com.elvobex.im.data

data class AppreciateDetailsBean(
    val author: String,
    val cover: String,
    val id: Int,
    val intro: String,
    val likes: Int,
    val name: String,
    val niandai: String,
    val price: String,
    val size: String,
    val slider: List<String>,
    val status: Int,
    val type: Int,
    val video_url: String,
    val views: Int
)
