/*
 * Wraps a list of bank card records. select alone is mutable and starts false, so a card can be
 * flagged in place.
 */
package com.elvobex.im.data

data class BankcardListBean(
    val data: List<Data>
) {
    data class Data(
        val bank: String,
        val bankcard: String,
        val bankicon: String,
        val bankname: String,
        val createtime: String,
        val id: Int,
        val mobile: String,
        val realname: String,
        val user_id: Int,
        var select:Boolean = false
    )
}
