/*
 * Immutable holder for a list of Data entries, each pairing a count with a ctime string.
 */
package com.elvobex.im.data

data class MyGoodsRecordBean(
    val `data`: List<Data>
) {
    data class Data(
        val count: Int,
        val ctime: String
    )
}
