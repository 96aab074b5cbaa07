/*
 * Carries six integer counts as one value with generated equality and copy.
 */
package com.elvobex.im.data

data class MessageCountBean(
        val dynamicTotal: Int,
        val guanzhuTotal: Int,
        val videoTotal: Int,
        val systemTotal: Int,
        val pingjiaNum: Int,
        val dianzanNum: Int
)
