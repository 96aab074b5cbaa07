/*
 * Shows each money option as a text cell whose styling depends on its adapter position,
 * highlighting certain slots in the grid.
 */
package com.elvobex.im.ui.adapter

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitMoneyBean

class BenefitMoneyAdapter : BaseQuickAdapter<BenefitMoneyBean, BaseViewHolder>(R.layout.item_benefit_money) {
    override fun convert(holder: BaseViewHolder, item: BenefitMoneyBean) {
        val tvPrice=holder.getView<TextView>(R.id.tvPrice)
        tvPrice.text=item.money
        // Positions 3, 7 and 11 get a deep red background, no letter spacing and bottom gravity.
        // Every other position gets a white background and 0.2 letter spacing. Because
        // adapterPosition is used, any header rows shift which items get the highlight.
        when (holder.adapterPosition) {
            3, 7, 11 -> {
                tvPrice.letterSpacing=0f
                tvPrice.setBackgroundColor(ContextCompat.getColor(context,R.color.color_deep_red))
                tvPrice.gravity= Gravity.BOTTOM
            }

            else -> {
                tvPrice.letterSpacing=0.2f
                tvPrice.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            }
        }
    }
}
