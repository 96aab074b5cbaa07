/*
 * Shows a teacher's courses as expandable rows, each holding a nested list of that course's
 * chapters. Expansion follows each item's isPull flag: true shows the chapter list, a darker title
 * and the pack-up icon, and false hides the list. Each bind creates a new
 * CourseOutLineSecondAdapter with the course's position and fills it from item.chapter. Chapter
 * clicks are forwarded to the listener set through setOnSecondItemClickListener, so the receiver
 * gets both the course index and the chapter index.
 */
package com.elvobex.im.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.TeacherDetailBean

import unnamed.init
import unnamed.showNormalImage

/**
 * 课程大纲列表适配器
 *
 */
class CourseOutLineAdapter :
   BaseQuickAdapter<TeacherDetailBean.Course, BaseViewHolder>(R.layout.item_course_out_line) {

   /**
    * Stays null until a listener is set; chapter clicks are dropped until then.
    */
   private var mOnSecondItemClickListener: OnSecondItemClickListener? = null

   interface OnSecondItemClickListener {
      fun onClick(
         secondAdapter: CourseOutLineSecondAdapter,
         secondView: View,
         firstPosition: Int,
         secondPosition: Int
      )
   }

   //自定义item点击监听器
   fun setOnSecondItemClickListener(onSecondItemClickListener: OnSecondItemClickListener) {
      mOnSecondItemClickListener = onSecondItemClickListener
   }

   override fun convert(holder: BaseViewHolder, item: TeacherDetailBean.Course) {
      // The same numeric id is used again below to fetch tvContent, so both calls refer to one
      // title TextView.
      holder.setText(2131363856, item.name)

      val ivPull: ImageView = holder.getView(R.id.ivPull)
      val tvContent: TextView = holder.getView(2131363856)
      val rvSecond: RecyclerView = holder.getView(R.id.rvSecond)
      if (item.isPull) {
         //收起
         ivPull.showNormalImage(R.drawable.ic_course_pack_up)
         tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
         rvSecond.visibility = View.VISIBLE
         setLeftIcon(tvContent, R.drawable.ic_circle)
      } else {
         //展开
         ivPull.showNormalImage(R.drawable.ic_course_unfold)
         tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
         rvSecond.visibility = View.GONE
         setLeftIcon(tvContent, R.drawable.ic_circle1)
      }


      // getItemPosition gives this course's index in the outer list, and the child adapter passes
      // it back as firstPosition on every chapter click.
      val courseOutLineSecondAdapter =
         CourseOutLineSecondAdapter(getItemPosition(item))
      rvSecond.run {
         init(
            object : LinearLayoutManager(this@CourseOutLineAdapter.context) {
               // Returning false keeps the nested list from scrolling on its own, so vertical
               // drags go to the outer list.
               override fun canScrollVertically(): Boolean {
                  //禁止滑动
                  return false
               }
            },
            courseOutLineSecondAdapter
         )
      }

      courseOutLineSecondAdapter.setList(item.chapter)


      courseOutLineSecondAdapter.setOnSeItemClickListener(object :
         CourseOutLineSecondAdapter.OnSeItemClickListener {
         override fun onClick(
            adapter: CourseOutLineSecondAdapter,
            view: View,
            firstPosition: Int,
            position: Int
         ) {
            mOnSecondItemClickListener?.onClick(
               adapter,
               view,
               firstPosition,
               position
            )
         }
      })
   }

   fun setLeftIcon(
      textView: TextView,
      icon: Int
   ) {
      val drawable: Drawable? = ContextCompat.getDrawable(context, icon)
      // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
      // minimum size first. A missing drawable stays null, and the left icon is cleared.
      drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
      textView.setCompoundDrawables(drawable, null, null, null)

   }
}
