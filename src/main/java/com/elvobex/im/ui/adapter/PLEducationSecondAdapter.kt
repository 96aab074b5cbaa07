/*
 * Binds the entries of one recommendation group to item_pl_education_second rows: the cover goes
 * into ivPic through showNormalImage, name, intro and create_time are set as text, and likes is
 * turned into a string for tvWatch.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.PLEBean
import unnamed.showNormalImage

class PLEducationSecondAdapter : BaseQuickAdapter<PLEBean.Tuijian.Data, BaseViewHolder>(R.layout.item_pl_education_second) {
    override fun convert(holder: BaseViewHolder, item: PLEBean.Tuijian.Data) {
        holder.getView<ImageView>(R.id.ivPic).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvContent, item.intro)
            .setText(R.id.tvTime, item.create_time)
            .setText(R.id.tvWatch, item.likes.toString())
    }
}
