/*
 * Binds a course entry with a cover image, a circular teacher portrait, the course name, type text
 * and teacher name. The lesson count is shown as count followed by 节, so count 12 shows 12节.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationHomeBean

import unnamed.showCircleImage
import unnamed.showNormalImage

class AuditionAdapter :
    BaseQuickAdapter<EducationHomeBean.Shufa, BaseViewHolder>(R.layout.item_audition_list) {
    override fun convert(holder: BaseViewHolder, item: EducationHomeBean.Shufa) {
        showNormalImage(holder.getView<ImageView>(R.id.item_img),item.cover)
        showCircleImage(holder.getView<ImageView>(R.id.tvHead),item.teacher_cover)
        holder.setText(R.id.tvAllName, item.name)
            .setText(R.id.tvSubName, item.type_str)
            .setText(R.id.tvName, item.teacher_name)
            .setText(R.id.tvChapter, item.count.toString()+"节")
    }
}
