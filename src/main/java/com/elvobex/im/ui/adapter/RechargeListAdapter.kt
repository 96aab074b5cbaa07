/*
 * Binds each recharge tier to a row showing its coin count, its price and an optional bonus. plain
 * prints both numbers without trailing zeros.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.RechargeDataBean
import java.math.BigDecimal

/**
 * 充值中心 墨豆充值档位适配器
 * 点击价格按钮（tvRMB）由页面下单
 */
class RechargeListAdapter :
    BaseQuickAdapter<RechargeDataBean.Coin, BaseViewHolder>(R.layout.item_recharge_list) {
    init {
        addChildClickViewIds(R.id.tvRMB)
    }

    override fun convert(holder: BaseViewHolder, item: RechargeDataBean.Coin) {
        // plain turns 100.0 into "100" and keeps 6.5 as "6.5", so a row reads "100墨豆" and "￥6.5".
        holder.setText(R.id.tvCoin, "${plain(item.coin)}墨豆")
            .setText(R.id.tvRMB, "￥${plain(item.rmb)}")
        // 赠送墨豆，没有赠送时隐藏
        holder.setText(R.id.tvGiving, "赠送${item.giving}墨豆")
        // The bonus text is always written, but it is visible only when giving is above 0; zero or
        // a negative value hides it.
        holder.getView<View>(R.id.tvGiving).visibility =
            if (item.giving > 0) View.VISIBLE else View.GONE
    }

    /** 去掉小数末尾多余的 0 */
    private fun plain(number: Double): String =
        BigDecimal(number.toString()).stripTrailingZeros().toPlainString()
}
