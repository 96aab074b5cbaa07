/*
 * Binds recharge history rows for a paged list, showing subject, order number, time, amount,
 * credited coins and a status text.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.RechargeRecordBean

/**
 * 充值记录适配器
 */
class RechargeRecordAdapter :
    BaseQuickAdapter<RechargeRecordBean.Data, BaseViewHolder>(R.layout.item_recharge_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RechargeRecordBean.Data) {
        // 充值状态：1 充值成功，0 待支付，其他为失败（显示失败原因）
        val status = when (item.status) {
            1 -> "充值成功"
            0 -> "待支付"
            else -> if (item.error_msg.isNullOrEmpty()) "充值失败" else item.error_msg
        }
        holder.setText(R.id.tvSubject, item.subject)
            .setText(R.id.tvOrderNo, "订单号：${item.order_no}")
            .setText(R.id.tvTime, item.create_time)
            .setText(R.id.tvAmount, "￥${item.amount}")
            .setText(R.id.tvCoin, "+${item.coin}墨豆")
            .setText(R.id.tvStatus, status)
    }
}
