/*
 * Binds each font search result to a row, loading its cover image and showing its tname.
 * LoadMoreModule adds the paging hooks so further results can be appended.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CalligraphyFontSearchBean
import unnamed.showNormalImage

class CalligraphyFontListAdapter : BaseQuickAdapter<CalligraphyFontSearchBean.Data, BaseViewHolder>(R.layout.item_calligraphy_font),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CalligraphyFontSearchBean.Data) {
        // Cover loading goes through the shared showNormalImage helper, the same helper the other
        // image rows here use.
        showNormalImage(holder.getView(R.id.ivContent), item.cover)
        holder.setText(R.id.tvZid,item.tname)
    }
}
