/*
 * Shows calligraphy categories as selectable labels, with the name from name and the highlighted
 * state from select, so the caller changes select and refreshes.
 */
package com.elvobex.im.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CalligraphyCateListBean

class CalligraphyCateListAdapter :
    BaseQuickAdapter<CalligraphyCateListBean.Data, BaseViewHolder>(R.layout.item_calligrahy_cate) {
    override fun convert(holder: BaseViewHolder, item: CalligraphyCateListBean.Data) {
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.name
        tvName.isSelected = item.select
    }
}
