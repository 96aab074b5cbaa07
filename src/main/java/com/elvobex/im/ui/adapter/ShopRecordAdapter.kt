/*
 * Binds one entry of a paged record list with cover, name and two prices. As in the recommend
 * list, only vip_price gets a ￥ prefix, while price is shown exactly as the data gives it.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopRecordListBean
import unnamed.showNormalImage

/**
 * 商城-我的记录-适配器
 */
class ShopRecordAdapter : BaseQuickAdapter<ShopRecordListBean.Data, BaseViewHolder>(R.layout.item_shop_record), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShopRecordListBean.Data) {
        showNormalImage(holder.getView(R.id.ivImage), item.cover)

        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvVip, "￥${item.vip_price}")
            .setText(R.id.tvPrice, item.price)
    }
}
