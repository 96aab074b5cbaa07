/*
 * Shows one order per row of a paged list: order number, total, item count and a nested list of
 * the order's cart entries, built anew on each bind by ShopOrderChildAdapter. The order's
 * leixing.type then picks the status text and the wording, visibility and style of the two action
 * views tvCancel and tvSettlement. Taps on those two views reach the host through the child click
 * listener, so the host must read both the view id and the order's type to know which action was
 * meant.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopOrderListBean
import unnamed.init

/**
 * 订单适配器
 */
class ShopOrderAdapter : BaseQuickAdapter<ShopOrderListBean.Data, BaseViewHolder>(R.layout.item_shop_order), LoadMoreModule {

    init {
        // Registering these ids is what makes taps on them reach the child click listener; since
        // their labels change with the order type, a tap on tvSettlement may mean paying,
        // confirming receipt, viewing progress or reviewing.
        addChildClickViewIds(R.id.tvCancel, R.id.tvSettlement)
    }

    override fun convert(holder: BaseViewHolder, item: ShopOrderListBean.Data) {
        // The item count is the number of entries in cartInfo, not the sum of their quantities:
        // two entries with cart_num 3 and 1 show 共2件商品.
        holder.setText(R.id.tvOrderNumber, item.order_no)
            .setText(R.id.tvTotal, "合计：￥${item.pay_price}")
            .setText(R.id.tvShopNum, "共${item.cartInfo.size}件商品")

        val mRlRecyclerView = holder.getView<RecyclerView>(R.id.rlRecyclerView)

        // A fresh child adapter per bind means a reused holder never keeps the previous order's
        // products.
        val childAdapter = ShopOrderChildAdapter()
        mRlRecyclerView.init(LinearLayoutManager(context), childAdapter)
        mRlRecyclerView.isNestedScrollingEnabled = false

        // Touches on the inner list are handed to the row's own onTouchEvent and its result is
        // returned; when that result is true the inner RecyclerView does not handle the event, so
        // tapping the products acts like tapping the row.
        mRlRecyclerView.setOnTouchListener { _, event ->
            val onTouchEvent = holder.itemView.onTouchEvent(event)
            onTouchEvent
        }

        childAdapter.setList(item.cartInfo)

        val leixing = item.leixing.type
        val tvOrderStatus = holder.getView<TextView>(R.id.tvOrderStatus)
        val tvCancel = holder.getView<TextView>(R.id.tvCancel)
        val tvSettlement = holder.getView<TextView>(R.id.tvSettlement)

        // Each branch sets tvCancel's visibility and tvSettlement's text and style because holders
        // are reused; a type outside -2 to 4 matches no branch and leaves those views as the
        // holder last showed them.
        when (leixing) {
            -2 /* 退款成功 */ -> {
                tvOrderStatus.text = "退款成功"
                tvCancel.visibility = View.GONE
                // 交易关闭
                tvSettlement.text = "交易关闭"
                tvSettlement.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_close_bg)
                tvSettlement.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa))
            }
            -1 /* 售后 */ -> {
                tvOrderStatus.text = "售后处理中"
                tvCancel.visibility = View.GONE
                // 查看进度
                tvSettlement.text = "查看进度"
                tvSettlement.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_request_bg)
                tvSettlement.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
            }
            0 /* 已取消 */ -> {
                tvOrderStatus.text = "已取消"
                tvCancel.visibility = View.GONE
                // 交易关闭
                tvSettlement.text = "交易关闭"
                tvSettlement.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_close_bg)
                tvSettlement.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa))
            }
            1 /* 待付款 */ -> {
                tvOrderStatus.text = "待付款"
                // Only types 1 and 2 show tvCancel, and both reset its text and style, since a
                // reused view may still carry the other type's label.
                tvCancel.visibility = View.VISIBLE
                tvCancel.text = "取消订单"
                tvCancel.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_cancel_bg)
                tvCancel.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                // 立即付款
                tvSettlement.text = "立即付款"
                tvSettlement.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_pay_bg)
                tvSettlement.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            2 /* 待收货 */ -> {
                tvOrderStatus.text = "待收货"
                tvCancel.visibility = View.VISIBLE
                tvCancel.text = "退/换货"
                tvCancel.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_cancel_bg)
                tvCancel.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                // 确认收货
                tvSettlement.text = "确认收货"
                tvSettlement.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_request_bg)
                tvSettlement.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
            }
            3 /* 交易成功 */ -> {
                tvOrderStatus.text = "交易成功"
                tvCancel.visibility = View.GONE
                // 评价
                tvSettlement.text = "评价"
                tvSettlement.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_request_bg)
                tvSettlement.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
            }
            4 /* 已完成 */ -> {
                tvOrderStatus.text = "已完成"
                tvCancel.visibility = View.GONE
                // 交易完成
                tvSettlement.text = "交易完成"
                tvSettlement.background = ContextCompat.getDrawable(context, R.drawable.shape_shop_order_close_bg)
                tvSettlement.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa))
            }
        }
    }
}
