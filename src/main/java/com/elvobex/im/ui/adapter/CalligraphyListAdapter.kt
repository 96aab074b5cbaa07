/*
 * Binds a calligraphy list row with a name, an author and a cover image. LoadMoreModule lets the
 * list be extended page by page.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CalligraphyListBean
import unnamed.showNormalImage

class CalligraphyListAdapter : BaseQuickAdapter<CalligraphyListBean.Data, BaseViewHolder>(R.layout.item_calligraphy_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CalligraphyListBean.Data) {
        // setText returns the holder, so both text fields are set in one chain before the cover
        // loads.
        holder.setText(R.id.tvName,item.name)
            .setText(2131363663,item.author)

        showNormalImage(holder.getView(R.id.ivIcon),item.cover)
    }
}
