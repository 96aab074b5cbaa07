/*
 * Binds one recommended product: cover, name, price and VIP price. Only vip_price gets a ￥ prefix;
 * price is set exactly as the data holds it, so any currency sign there must already be in that
 * text.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopGoodsDetailsBean
import unnamed.showNormalImage

/**
 * 商城-猜你喜欢-适配器
 */
class ShopRecommendAdapter : BaseQuickAdapter<ShopGoodsDetailsBean.Tjlist, BaseViewHolder>(R.layout.item_shop_recommend) {

    override fun convert(holder: BaseViewHolder, item: ShopGoodsDetailsBean.Tjlist) {
        showNormalImage(holder.getView(R.id.ivImage), item.cover)

        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvPrice, item.price)
            .setText(R.id.tvVip, "￥${item.vip_price}")
    }
}
