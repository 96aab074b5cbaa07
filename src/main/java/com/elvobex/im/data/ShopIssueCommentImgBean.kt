/*
 * Holds one review form's state: a type, an image list, a rating defaulting to 5, and comment
 * text.
 */
package com.elvobex.im.data

data class ShopIssueCommentImgBean(
    var type: Int = 0,
    var imgs: MutableList<ImageViewInfo>,
    var rating: Int = 5,//评价
    var comment: String= "" //评论
)
