/*
 * Binds paged course-list items: a rounded cover, name, intro, view count and an episode label
 * built from the chapter number.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationMoreListBean
import unnamed.showRoundImage

class EducationListAdapter :
    BaseQuickAdapter<EducationMoreListBean.Data, BaseViewHolder>(R.layout.item_education_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: EducationMoreListBean.Data) {
        holder.getView<ImageView>(R.id.ivImg).showRoundImage(item.cover)
        // views goes through toString because setText takes text, and the chapter count gets the
        // episode character appended, so 8 chapters reads "8集".
        holder
            .setText(R.id.tvTitle, item.name)
            .setText(R.id.tvContent, item.intro)
            .setText(R.id.tvPlayCount, item.views.toString())
            .setText(R.id.tvEpisode, "${item.chapter}集")
    }
}
