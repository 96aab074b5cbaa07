/*
 * Binds each image address string of a product comment to the row's ImageView through
 * showRoundImage, one image per row.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import unnamed.showRoundImage

/**
 *Describe: 商城-商品详情 列表-评论的图片
 */

class ShopDetailsCommentImgAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_details_comment_img) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val ivGoods = holder.getView<ImageView>(R.id.ivImg)
        // The radius argument 4F is the same for every row, and the item string is passed on
        // unchanged.
        ivGoods.showRoundImage(item, 4F)
    }
}
