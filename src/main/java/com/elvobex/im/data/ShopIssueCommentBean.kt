/*
 * Groups review entries under one order id; each entry's fields are mutable, and its score
 * defaults to 5.
 */
package com.elvobex.im.data

data class ShopIssueCommentBean(
    val comment: List<Comment>,
    val order_id: Int
) {
    data class Comment(
        var content: String = "",
        var goods_id: Int = 0,
        var pics: String = "",
        var score: Int = 5,
        var type: Int = 0,
        var unique: String = ""
    )
}
