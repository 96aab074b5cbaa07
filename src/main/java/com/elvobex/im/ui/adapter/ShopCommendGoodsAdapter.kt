/*
 * Binds recommended goods to list rows with a rounded cover, name, price, member price and units
 * sold.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopRecommendListBean
import unnamed.showRoundImage

/**
 * 商城-推荐商品-适配器（列表）
 */
class ShopCommendGoodsAdapter :
    BaseQuickAdapter<ShopRecommendListBean.Data, BaseViewHolder>(R.layout.item_shop_commend_goods) {
    override fun convert(holder: BaseViewHolder, item: ShopRecommendListBean.Data) {
        holder.getView<ImageView>(R.id.ivImage).showRoundImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvVip, "会员价￥${item.vip_price}")
            .setText(R.id.tvSales, "已售${item.stock_sales}件")
    }
}
