/*
 * Lists InheritAllBean entries with paging from LoadMoreModule, showing cover, title, intro,
 * creation time and a read count built by prefixing views with 阅读, so 120 views reads 阅读120.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.InheritAllBean
import unnamed.showNormalImage

class InheritAllAdapter :
    BaseQuickAdapter<InheritAllBean.Data, BaseViewHolder>(R.layout.item_inherit_all),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InheritAllBean.Data) {
        holder.getView<ImageView>(R.id.ivIntrudConver).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvResume, item.intro)
            .setText(R.id.tvReleaseTime, item.create_time)
            .setText(R.id.tvReadNumber, "阅读" + item.views)
    }
}
