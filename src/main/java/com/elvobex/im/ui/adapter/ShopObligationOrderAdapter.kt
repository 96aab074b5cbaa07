/*
 * Fills each cart line of an order's details into an item_shop_obligation_order row with its
 * cover, goods name, price, spec (from suk), status text and quantity. Unlike the two shop list
 * adapters, it does not implement LoadMoreModule.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopOrderDetailsBean

import unnamed.showNormalImage

class ShopObligationOrderAdapter : BaseQuickAdapter<ShopOrderDetailsBean.CartInfo, BaseViewHolder>
    (R.layout.item_shop_obligation_order) {

    override fun convert(holder: BaseViewHolder, item: ShopOrderDetailsBean.CartInfo) {
        holder.getView<ImageView>(R.id.ivAvater).showNormalImage(item.cover)
        holder.setText(R.id.tvName, item.goods_name)
            .setText(R.id.tvPrice, "￥" + item.price)
            .setText(R.id.tvSpec, item.suk)
            .setText(R.id.tvState, item.statusstr)
            .setText(R.id.tvCount, "x" + item.cart_num)
    }
}
