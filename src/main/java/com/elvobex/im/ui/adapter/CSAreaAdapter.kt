/*
 * Shows area names as selectable tabs, taking each row's highlight from its select flag, so the
 * caller flips select and refreshes to move the highlight.
 */
package com.elvobex.im.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CSMainBean

class CSAreaAdapter : BaseQuickAdapter<CSMainBean.Area, BaseViewHolder>(R.layout.item_c_s_area) {
    init {
        // Taps on tvName go to the adapter's child-click listener rather than the item-click
        // listener.
        addChildClickViewIds(R.id.tvName)
    }

    override fun convert(holder: BaseViewHolder, item: CSMainBean.Area) {
        holder.setText(R.id.tvName, item.name)
        holder.getView<TextView>(R.id.tvName).isSelected = item.select
    }
}
