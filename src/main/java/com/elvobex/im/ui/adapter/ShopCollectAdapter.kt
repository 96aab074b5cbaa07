/*
 * Binds favorited shop goods to paged rows with a rounded cover, name, price, member price and
 * favorite count.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopMyCollectBean
import unnamed.showRoundImage

/**
 * 商城-我的收藏-适配器
 */
class ShopCollectAdapter :
    BaseQuickAdapter<ShopMyCollectBean.Data, BaseViewHolder>(R.layout.item_shop_collect),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShopMyCollectBean.Data) {
        holder.getView<ImageView>(R.id.ivImage).showRoundImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvVip, "会员价￥${item.vip_price}")
            .setText(R.id.tvCollectNum, "${item.collect_num}人收藏")
    }
}
