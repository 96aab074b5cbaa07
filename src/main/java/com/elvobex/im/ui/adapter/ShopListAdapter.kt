/*
 * Fills each item_shop_list row with a shop item's cover, name and price, and implements
 * LoadMoreModule so more pages can be added at the bottom of the list.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopListBean

import unnamed.showNormalImage

class ShopListAdapter : BaseQuickAdapter<ShopListBean.Data, BaseViewHolder>
    (R.layout.item_shop_list), LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: ShopListBean.Data) {
        holder.getView<ImageView>(R.id.ivAvater).showNormalImage(item.cover)
        // setText returns the holder, so the calls chain; the price is added after "￥" as it
        // stands, with no number formatting.
        holder.setText(R.id.tvDescription, item.name)
            .setText(R.id.tvPrice, "￥" + item.price)
    }
}
