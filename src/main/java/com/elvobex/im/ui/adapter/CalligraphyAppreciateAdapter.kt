/*
 * Binds a paged list of calligraphy works, showing each item's name, author, famous label and
 * cover, and LoadMoreModule lets the owning screen load further pages.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CalligraphyAppreciateListBean
import unnamed.showNormalImage

class CalligraphyAppreciateAdapter :
    BaseQuickAdapter<CalligraphyAppreciateListBean.Data, BaseViewHolder>(R.layout.item_calligraphy_appreciate),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CalligraphyAppreciateListBean.Data) {
        // famous is put straight into tvFamousFlag as text, so its value is shown exactly as
        // received.
        holder.setText(R.id.tvName, item.name).setText(R.id.tvAuthorName, item.author).setText(R.id.tvFamousFlag,item.famous)
        holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(item.cover)
    }
}
