/*
 * Binds one cart entry inside an order row: cover image, name, price with a ￥ prefix, suk,
 * quantity as x followed by cart_num, and statusstr. ShopOrderAdapter creates a new instance for
 * every order it binds.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopOrderListBean
import unnamed.showNormalImage

/**
 * 订单适配器-孩子
 */
class ShopOrderChildAdapter : BaseQuickAdapter<ShopOrderListBean.Data.CartInfo, BaseViewHolder>(R.layout.item_shop_order_child) {

    override fun convert(holder: BaseViewHolder, item: ShopOrderListBean.Data.CartInfo) {
        showNormalImage(holder.getView(R.id.ivImage), item.cover)

        holder.setText(R.id.tvTitle, item.goods_name)
            .setText(R.id.tvPrice, "￥${item.price}")
            .setText(R.id.tvSpec, item.suk)
            .setText(R.id.tvNum, "x${item.cart_num}")
            .setText(R.id.tvWaitStatus, item.statusstr)
    }
}
