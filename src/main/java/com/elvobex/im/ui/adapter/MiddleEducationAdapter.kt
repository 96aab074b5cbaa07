/*
 * Binds course entries into paged rows showing a rounded cover, name, intro, view count and
 * episode count.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MiddleEducationBean

import unnamed.showRoundImage

class MiddleEducationAdapter: BaseQuickAdapter<MiddleEducationBean.Data,BaseViewHolder>(R.layout.item_middle_education),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MiddleEducationBean.Data) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        ivCover.showRoundImage(item.cover)
        holder.setText(R.id.tvTitle,item.name)
            .setText(R.id.tvDesc,item.intro)
            .setText(R.id.tvPlayCount,item.views.toString())
            .setText(R.id.tvEpisode,"${item.chapter}集")
    }
}
