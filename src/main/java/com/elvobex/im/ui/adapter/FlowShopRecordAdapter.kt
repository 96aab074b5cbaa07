/*
 * Shows search-history entries as tags in an XUI flow layout, each a TextView found by tvTitle in
 * item_flow_shop_record that displays only the entry's name.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ShopSearchRecordBean
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter

class FlowShopRecordAdapter(context: Context) :
    BaseTagAdapter<ShopSearchRecordBean, TextView>(context) {
    override fun newViewHolder(convertView: View): TextView {
        return convertView.findViewById(R.id.tvTitle)
    }

    override fun convert(holder: TextView, item: ShopSearchRecordBean, position: Int) {
        holder.text = item.name
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flow_shop_record
    }
}
