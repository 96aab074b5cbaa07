/*
 * Shows the replies under one comment, each as one styled line of the form sender 回复 receiver:
 * content, with both nicknames in blue. It is built with the parent comment's index and passes
 * that index, with the reply position, to the listener set through setOnSeItemClickListener.
 * Without a listener, clicks are ignored.
 */
package com.elvobex.im.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CourseCommentDetailsBean

/**
 * 课程评论详情二级评论列表适配器
 *
 */
class CourseSecondCommentAdapter(private val firstPosition: Int) :
   BaseQuickAdapter<CourseCommentDetailsBean.Discuss.Data.Reply, BaseViewHolder>(R.layout.item_comment_text) {

   private var mOnSeItemClickListener: OnSeItemClickListener? = null

   init {

      setOnItemClickListener { adapter, view, position ->
         if (mOnSeItemClickListener != null) {
            mOnSeItemClickListener?.onClick(
               adapter as CourseSecondCommentAdapter,
               view,
               firstPosition,
               position
            )
         }
      }
   }

   interface OnSeItemClickListener {
      fun onClick(
         adapter: CourseSecondCommentAdapter,
         view: View,
         firstPosition: Int,
         position: Int
      )
   }

   //自定义item点击监听器
   fun setOnSeItemClickListener(onSeItemClickListener: OnSeItemClickListener) {
      mOnSeItemClickListener = onSeItemClickListener
   }


   override fun convert(
      holder: BaseViewHolder,
      item: CourseCommentDetailsBean.Discuss.Data.Reply
   ) {
      // Each user-supplied part goes through TextUtils.htmlEncode before it is put into the
      // markup, so characters such as < or & in a nickname or reply show as text and are not
      // parsed as tags by Html.fromHtml.
      holder.setText(
         R.id.tvSecondContent,
         Html.fromHtml(
            "<font color='#469DE9'>" + TextUtils.htmlEncode("${item.discuss_user?.user_nickname}") + "</font>" + "回复" + "<font color='#469DE9'>" + TextUtils.htmlEncode("${item.to_discuss_user?.user_nickname}") + "</font>" + ":" + TextUtils.htmlEncode("${item.content}")
         )
      )

   }
}
