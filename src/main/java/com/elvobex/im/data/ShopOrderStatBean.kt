/*
 * Holds only tongji, a list of integers whose positions carry no labels here.
 */
package com.elvobex.im.data

data class ShopOrderStatBean(
    val tongji: List<Int>
)
