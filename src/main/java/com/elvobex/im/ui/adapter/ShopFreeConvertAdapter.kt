/*
 * Binds coin-exchange goods to a horizontal list showing the cover, name, coin cost and price. A
 * tap on any item opens its detail page by id. The list starts empty unless data is passed in.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopHomeBean
import com.elvobex.im.ui.activity.ShopDetailsActivity
import unnamed.showRoundImage

/**
 * 商城首页-墨豆免费兑换-适配器（横向列表）
 * 点击商品打开商品详情
 */
class ShopFreeConvertAdapter(data: MutableList<ShopHomeBean.ModouGood> = mutableListOf()) :
    BaseQuickAdapter<ShopHomeBean.ModouGood, BaseViewHolder>(R.layout.item_shop_free_convert, data) {
    init {
        // The adapter sets its own item click, so a host page that sets another item click
        // listener would replace this one.
        setOnItemClickListener { _, _, position ->
            ShopDetailsActivity.actionStart(context, getItem(position).id)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ShopHomeBean.ModouGood) {
        holder.getView<ImageView>(R.id.ivImage).showRoundImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvModou, "${item.modou}墨豆")
            .setText(R.id.tvPrice, "￥${item.price}")
    }
}
