/*
 * Lists the chapters of one course as rows that show only the name, and reports item clicks
 * together with the parent course's index given at construction. The item-click handler registered
 * in init does the forwarding; if no listener has been set, clicks do nothing.
 */
package com.elvobex.im.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.TeacherDetailBean

/**
 * 课程大纲列表二级适配器
 *
 */
class CourseOutLineSecondAdapter(private val firstPosition: Int) :
   BaseQuickAdapter<TeacherDetailBean.Course.Chapter, BaseViewHolder>(R.layout.item_course_out_line_second) {

   private var mOnSeItemClickListener: OnSeItemClickListener? = null
   init {

      setOnItemClickListener { adapter, view, position ->
         if (mOnSeItemClickListener!=null){
            mOnSeItemClickListener?.onClick(adapter as CourseOutLineSecondAdapter,view,firstPosition,position)
         }
      }
   }
   interface OnSeItemClickListener {
      fun onClick(
         adapter: CourseOutLineSecondAdapter,
         view: View,
         firstPosition : Int,
         position: Int
      )
   }

   //自定义item点击监听器
   fun setOnSeItemClickListener(onSeItemClickListener: OnSeItemClickListener) {
      mOnSeItemClickListener = onSeItemClickListener
   }


   override fun convert(holder: BaseViewHolder, item: TeacherDetailBean.Course.Chapter) {
      // Uses the same numeric text id as the outer course rows.
      holder.setText(2131363856, item.name)
   }
}
