/*
 * Binds goods rows on the after-sale detail screen, showing cover, name, spec, price, quantity and
 * each line's status text.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.AfterSaleDetailsBean
import unnamed.showNormalImage

/**
 * 售后详情 商品列表适配器
 */
class ShopAfterDetailsOrderAdapter :
    BaseQuickAdapter<AfterSaleDetailsBean.CartInfo, BaseViewHolder>(R.layout.item_shop_after_details_order) {
    override fun convert(holder: BaseViewHolder, item: AfterSaleDetailsBean.CartInfo) {
        holder.getView<ImageView>(R.id.ivImage).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.goods_name)
            .setText(R.id.tvSpec, item.suk)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvNum, "x${item.cart_num}")
            .setText(R.id.tvStatus, item.statusstr)
    }
}
