/*
 * Feeds after-sale reasons into an XUI flow-layout tag list, where each tag is a TextView whose
 * text and selected look follow the bean's select flag. The TextView found by tvTitle in the
 * inflated layout serves as the holder.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elvobex.im.R
import com.elvobex.im.data.AfterSaleReasonBean
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter

class FlowShopAfterTagAdapter(context: Context) :
    BaseTagAdapter<AfterSaleReasonBean, TextView>(context) {
    override fun newViewHolder(convertView: View): TextView {
        return convertView.findViewById(R.id.tvTitle)
    }

    override fun convert(
        holder: TextView,
        item: AfterSaleReasonBean,
        position: Int
    ) {
        holder.text = item.content
        // Both branches set isSelected and the colour, so a reused tag view does not keep a
        // previous reason's state.
        if (item.select) {
            holder.isSelected = true
            holder.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
        } else {
            holder.isSelected = false
            holder.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flow_shop_after
    }
}
