/*
 * Renders logistics tracking steps, each with a status text, a time and a flag icon. The icon
 * depends on where the item sits in the adapter's data list.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopOrderDetailsBean

import unnamed.showNormalImage

class LogisticsProcessAdapter : BaseQuickAdapter<ShopOrderDetailsBean.Kddata, BaseViewHolder>(
    R.layout.item_logistics_process
) {
    override fun convert(holder: BaseViewHolder, item: ShopOrderDetailsBean.Kddata) {
        val ivFlag = holder.getView<ImageView>(R.id.ivFlag)
        // Only the item at index 0 gets ic_logistics_process1; every later step gets
        // ic_logistics_process2.
        ivFlag.showNormalImage(if (getItemPosition(item) == 0) R.drawable.ic_logistics_process1 else R.drawable.ic_logistics_process2)
        holder.setText(
            R.id.tvProcess,
            item.status
        )
            .setText(R.id.tvTime, item.time)
    }
}
