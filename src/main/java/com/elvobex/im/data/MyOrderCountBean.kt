/*
 * Holds four order figures, including a money total, with every value kept as a string.
 */
package com.elvobex.im.data

data class MyOrderCountBean(

    val pay_ok_num: String,
    val pay_wait_num: String,
    val total_money: String,
    val total_num: String
)
