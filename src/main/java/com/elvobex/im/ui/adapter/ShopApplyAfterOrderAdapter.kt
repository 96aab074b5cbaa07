/*
 * Binds goods rows on the after-sale application screen, showing cover, name, spec, price and
 * quantity, without any status.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.AfterSaleDataBean
import unnamed.showNormalImage

/**
 * 申请售后 商品列表适配器
 */
class ShopApplyAfterOrderAdapter :
    BaseQuickAdapter<AfterSaleDataBean.CartInfo, BaseViewHolder>(R.layout.item_shop_apply_after_order) {
    override fun convert(holder: BaseViewHolder, item: AfterSaleDataBean.CartInfo) {
        holder.getView<ImageView>(R.id.ivImage).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.goods_name)
            .setText(R.id.tvSpec, item.suk)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvNum, "x${item.cart_num}")
    }
}
