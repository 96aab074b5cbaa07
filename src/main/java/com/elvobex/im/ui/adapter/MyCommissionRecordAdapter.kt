/*
 * Binds commission records into item_my_commission_record, one text view per field. LoadMoreModule
 * lets the host append further pages through loadMoreModule.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyCommissionRecordBean

/**
 * 我的佣金记录适配器
 */
class MyCommissionRecordAdapter :
    BaseQuickAdapter<MyCommissionRecordBean.Data, BaseViewHolder>(R.layout.item_my_commission_record),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: MyCommissionRecordBean.Data) {
        helper.setText(R.id.tvOrderNumber, item.order_no)

        helper.setText(R.id.tvRemark, item.remark)
        helper.setText(R.id.tvCreateTime, item.create_time)
        helper.setText(R.id.tvStatusStr, item.status_str)
        // The yuan sign is added here, so money is expected as a bare number. For example, 12.50
        // shows as ￥12.50.
        helper.setText(R.id.tvMoney, "￥${item.money}")
    }
}
