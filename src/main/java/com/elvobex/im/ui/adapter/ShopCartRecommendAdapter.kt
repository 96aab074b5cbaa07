/*
 * Binds recommended goods in the cart's grid to rows with a rounded cover, name, price and member
 * price.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopRecommendListBean
import unnamed.showRoundImage

/**
 * 购物车-为你推荐-适配器（两列网格）
 */
class ShopCartRecommendAdapter :
    BaseQuickAdapter<ShopRecommendListBean.Data, BaseViewHolder>(R.layout.item_shop_cart_recommend) {
    override fun convert(holder: BaseViewHolder, item: ShopRecommendListBean.Data) {
        holder.getView<ImageView>(R.id.ivImage).showRoundImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvVip, "会员价￥${item.vip_price}")
    }
}
