/*
 * Immutable value holders pairing an order ID with the list of its cart items.
 */
package com.elvobex.im.data

data class OrderCommentBean(val cart_info: List<CartInfo>, val order_id:String){
    data class CartInfo(val cart_num:Int,val cover:String,val goods_id:Int,val goods_name:String,val price:String,val suk:String,val unique:String)
}
