/*
 * Binds one selectable amount entry by showing the amount as text. The item's select flag decides
 * whether both text views are white or deep red, and whether the frame is marked selected.
 */
package com.elvobex.im.ui.adapter

import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.AdmireAmountBean

class AdmireAmountAdapter : BaseQuickAdapter<AdmireAmountBean, BaseViewHolder>(R.layout.item_admire_amount){
    override fun convert(holder: BaseViewHolder, item: AdmireAmountBean) {

        val textView: TextView = holder.getView(R.id.tvGold)
        val textView2: TextView = holder.getView(R.id.tvGold1)
        val frameLayout1:FrameLayout=holder.getView(R.id.frameLayout1)

        textView.text = item.amount.toString()

        // Both branches set every colour and the selected state, because a recycled holder would
        // otherwise keep the look of the item it showed before.
        if (item.select){
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            textView2.setTextColor(ContextCompat.getColor(context, R.color.white))
           frameLayout1.isSelected=true
        }else{
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
            textView2.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
            frameLayout1.isSelected=false
        }

    }

}
