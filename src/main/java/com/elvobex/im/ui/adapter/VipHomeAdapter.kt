/*
 * Binds VIP plan options, showing name, price and original price, and marks the chosen plan by
 * swapping the root background according to the item's select flag.
 */
package com.elvobex.im.ui.adapter

import android.graphics.Paint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.VipHomeBean

class VipHomeAdapter :
    BaseQuickAdapter<VipHomeBean.Vip, BaseViewHolder>(R.layout.item_vip_home) {

    override fun convert(holder: BaseViewHolder, item: VipHomeBean.Vip) {
        holder.setText(R.id.tvName, item.subject)
            .setText(R.id.tvPrice, item.money)
            .setText(R.id.tvOldPrice, item.ori_money)
        // Assigning rather than or-ing leaves the strike-through as the only paint flag on the
        // old-price text.
        holder.getView<TextView>(R.id.tvOldPrice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        val clRoot = holder.getView<ConstraintLayout>(R.id.clRoot)
        // Selection lives on the data item, so changing it needs a rebind to update the
        // background.
        if (item.select) {
            clRoot.setBackgroundResource(R.drawable.shape_vip_home_select)
        } else {
            clRoot.setBackgroundResource(R.drawable.shape_vip_home_unselect)
        }
    }
}
