/*
 * Binds a teacher's related courses to rows with a rounded cover and the course name; taps are
 * handled by the hosting page.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.TeacherDetailBean
import unnamed.showRoundImage

/**
 * 名师详情 相关课程适配器
 * 点击由页面打开课程详情
 */
class RelateCourseAdapter :
    BaseQuickAdapter<TeacherDetailBean.RelateCourse, BaseViewHolder>(R.layout.item_relate_course) {
    override fun convert(holder: BaseViewHolder, item: TeacherDetailBean.RelateCourse) {
        holder.getView<ImageView>(R.id.ivImg).showRoundImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
    }
}
