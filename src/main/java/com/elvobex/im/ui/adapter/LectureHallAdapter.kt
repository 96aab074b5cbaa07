/*
 * Shows each teacher as a single image, passing the thumb field to showNormalImage for
 * ivLectureHall; no text or clicks are bound here.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationHomeBean
import unnamed.showNormalImage

class LectureHallAdapter :
    BaseQuickAdapter<EducationHomeBean.Teacher, BaseViewHolder>(R.layout.item_lecture_hall) {
    override fun convert(holder: BaseViewHolder, item: EducationHomeBean.Teacher) {
        holder.getView<ImageView>(R.id.ivLectureHall).showNormalImage(item.thumb)
    }
}
