/*
 * Shows each collected font as a row with its name and a count.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CalligraphyFontMainBean

class CalligraphyFontMyCollectAdapter : BaseQuickAdapter<CalligraphyFontMainBean.Collect, BaseViewHolder>(R.layout.item_calligraphy_font_my_collect) {
    override fun convert(holder: BaseViewHolder, item: CalligraphyFontMainBean.Collect) {
        // The toString call makes the CharSequence overload of setText run, because a bare Int
        // would be looked up as a string resource ID.
        holder.setText(R.id.tvName,item.name)
            .setText(R.id.tvStudentNum,item.count.toString())
    }

}
