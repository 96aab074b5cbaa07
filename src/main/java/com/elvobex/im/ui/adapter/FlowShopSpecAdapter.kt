/*
 * Shows one product attribute's values as selectable tags in an XUI flow layout. Each tag's
 * selected state and text colour mirror the value's select flag, so the drawn choice comes only
 * from the beans.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elvobex.im.R
import com.elvobex.im.data.ShopGoodsDetailsBean
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter

class FlowShopSpecAdapter(context: Context) :
    BaseTagAdapter<ShopGoodsDetailsBean.ProductAttr.AttrValue, TextView>(context) {
    override fun newViewHolder(convertView: View): TextView {
        return convertView.findViewById(R.id.tvTitle)
    }

    override fun convert(holder: TextView, item: ShopGoodsDetailsBean.ProductAttr.AttrValue, position: Int) {
        holder.text = item.attr
        // Selected values get white text and isSelected true, others color_333333; setting both in
        // each branch keeps recycled tags consistent.
        if (item.select) {
            holder.isSelected = true
            holder.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.isSelected = false
            holder.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flow_shop_spec
    }
}
