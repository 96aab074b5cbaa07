/*
 * Binds paged long-image course entries to item_painting_education rows, loading cover through
 * showRoundImage and setting name, intro, view count and episode count as text.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MiddleEducationBean
import unnamed.showRoundImage

/**
 * 长图专业文化建设adapter
 */
class PaintingEducationAdapter : BaseQuickAdapter<MiddleEducationBean.Data, BaseViewHolder>(R.layout.item_painting_education), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MiddleEducationBean.Data) {
        holder.getView<ImageView>(R.id.ivPic).showRoundImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvContent, item.intro)
            .setText(R.id.tvPlayCount, item.views.toString())
            .setText(R.id.tvEpisode, "${item.chapter}集")
    }
}
