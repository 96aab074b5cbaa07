/*
 * Immutable data holder of two integer totals; equals and copy come from the data class.
 */
package com.elvobex.im.data

data class CloseLiveBean(
    val total_viewer: Int,// 进房数
    val total_coin_num: Int, // 金币总数
)
