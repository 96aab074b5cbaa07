/*
 * Binds course orders into item_my_course_order with cover, name, order number and price, and
 * labels the pay button from the order status. Rows can be paged in through LoadMoreModule.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyCourseOrderListBean
import unnamed.showNormalImage

/**
 * 我的课程订单列表适配器
 */
class MyCourseOrderListAdapter :
    BaseQuickAdapter<MyCourseOrderListBean.Data, BaseViewHolder>(R.layout.item_my_course_order),
    LoadMoreModule {
    init {
        // Registers the delete icon so taps on it reach the item-child click listener instead of
        // counting as a click on the whole row.
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: MyCourseOrderListBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvOrderNumber, "订单编号：${item.order_no}")
            .setText(R.id.tvPrice, "￥${item.money}")
        // Only the exact string "1" counts as paid and shows 已付款. Every other status, including an
        // empty one, shows 去付款.
        holder.getView<TextView>(R.id.tvToPay).text = if (item.status == "1") "已付款" else "去付款"
    }
}
