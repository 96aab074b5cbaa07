/*
 * Binds course comments, each with avatar, nickname, content, time and, when replies exist, a
 * nested reply list. A click on a reply passes through CourseSecondCommentAdapter's own listener
 * up to the listener set here. It carries both the comment's position and the reply's position.
 * The forwarding object reads the field at click time, so the listener can be set before or after
 * binding, and clicks are dropped while it is null.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CourseCommentDetailsBean
import com.xuexiang.xui.widget.imageview.RadiusImageView
import unnamed.init

/**
 * 课程详情 评论列表
 */
class CourseCommentAdapter : BaseQuickAdapter<CourseCommentDetailsBean.Discuss.Data, BaseViewHolder>(R.layout.item_course_comment),
    LoadMoreModule {
    private var mOnSecondItemClickListener: OnSecondItemClickListener? = null
    fun setOnSecondItemClickListener(onSecondItemClickListener: OnSecondItemClickListener){
        mOnSecondItemClickListener = onSecondItemClickListener
    }
    override fun convert(holder: BaseViewHolder, item: CourseCommentDetailsBean.Discuss.Data) {
        val discussUser = item.discuss_user

        val imageView =holder.getView<RadiusImageView>(R.id.rivIcon)
        // A null discuss_user gives a null model, so the default avatar placeholder stays in
        // place.
        Glide.with(context)
            .load(discussUser?.avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .into(imageView)

        holder.setText(2131363870,discussUser?.user_nickname)
            .setText(R.id.tvContent,item.content)
            .setText(R.id.tvTime,item.discuss_time)

        val recyclerView = holder.getView<RecyclerView>(R.id.rlReply)
        val reply = item.reply
        // Rows without replies hide the nested list. Visibility is set in both branches, so
        // recycled rows never keep a stale state.
        if (reply.isNullOrEmpty()){
            recyclerView.visibility = View.GONE
        }else{
            recyclerView.visibility = View.VISIBLE
            // getItemPosition looks up this comment's index in the data and becomes firstPosition
            // in the callback. The library returns -1 if the item is absent.
            val secondCommentAdapter = CourseSecondCommentAdapter(getItemPosition(item))
            recyclerView.init(LinearLayoutManager(context),secondCommentAdapter)
            secondCommentAdapter.setList(item.reply)

            secondCommentAdapter.setOnSeItemClickListener(object :CourseSecondCommentAdapter.OnSeItemClickListener{
                override fun onClick(
                    secondAdapter: CourseSecondCommentAdapter,
                    secondView: View,
                    firstPosition: Int,
                    secondPosition: Int
                ) {
                   mOnSecondItemClickListener?.onClick(secondAdapter,secondView,firstPosition,secondPosition)
                }

            })
        }
    }
    interface OnSecondItemClickListener{
        fun onClick(secondAdapter: CourseSecondCommentAdapter, secondView:View, firstPosition: Int, secondPosition: Int)
    }
    /**
     * 设置 TextView 左边的 icon
     */
    private fun setLeftIcon(
        textView: TextView,
        icon: Int
    ) {

        // Bounds are set from the drawable's minimum size because setCompoundDrawables draws
        // nothing for a drawable whose bounds are still empty.
        val drawable = ContextCompat.getDrawable(context, icon)
        drawable?.let { it1 -> it1.setBounds(0, 0, it1.minimumWidth, drawable.minimumHeight) }
        textView.setCompoundDrawables(drawable, null, null, null) //设置左图标

    }
}
