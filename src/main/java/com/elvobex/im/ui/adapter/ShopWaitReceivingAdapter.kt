/*
 * Binds one cart entry of an order's detail view: cover, goods_name, price with a ￥ prefix, suk,
 * statusstr and the quantity as x followed by cart_num. It shows the same fields as
 * ShopOrderChildAdapter but reads ShopOrderDetailsBean.CartInfo.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopOrderDetailsBean
import unnamed.showNormalImage

/**
 * 订单详情-待收货 适配器
 */
class ShopWaitReceivingAdapter :
    BaseQuickAdapter<ShopOrderDetailsBean.CartInfo, BaseViewHolder>(R.layout.item_shop_wait_receiving) {

    override fun convert(holder: BaseViewHolder, item: ShopOrderDetailsBean.CartInfo) {
        showNormalImage(holder.getView(R.id.ivImage), item.cover)

        holder.setText(R.id.tvTitle, item.goods_name)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvSpec, item.suk)
            .setText(R.id.tvWaitStatus, item.statusstr)
            .setText(R.id.tvNum, "x${item.cart_num}")
    }
}
