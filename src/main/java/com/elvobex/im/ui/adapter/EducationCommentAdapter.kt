/*
 * Binds each top-level comment to a row with the commenter's avatar, nickname, text and time, plus
 * a nested list of its replies driven by a fresh EducationCommentSecondAdapter. A tap on a reply
 * passes through that adapter's listener into this adapter's OnSecondItemClickListener. That way a
 * screen registers one callback here and learns both the comment's index and the reply's index.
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
import com.elvobex.im.data.EducationCommentBean
import com.xuexiang.xui.widget.imageview.RadiusImageView
import unnamed.init

class EducationCommentAdapter :
    BaseQuickAdapter<EducationCommentBean.Data, BaseViewHolder>(R.layout.item_education_comment),
    LoadMoreModule {

    /**
     * Null until a screen registers one; while null, the safe call below drops reply taps.
     */
    private var mOnSecondItemClickListener: OnSecondItemClickListener? = null

    fun setOnSecondItemClickListener(
        onSecondItemClickListener: OnSecondItemClickListener
    ) {
        this.mOnSecondItemClickListener = onSecondItemClickListener
    }

    /**
     * firstPosition is the comment's index in this adapter's data, and secondPosition is the
     * reply's index in that comment's reply list.
     */
    interface OnSecondItemClickListener {
        fun onClick(
            secondAdapter: EducationCommentSecondAdapter,
            secondView: View,
            firstPosition: Int,
            secondPosition: Int
        )
    }

    override fun convert(holder: BaseViewHolder, item: EducationCommentBean.Data) {
        // discuss_user is nullable, so its fields are read with safe calls; a null avatar URL
        // leaves Glide showing the placeholder drawable.
        val discuss_user = item.discuss_user
        //头像
        val ivAvatar = holder.getView<RadiusImageView>(R.id.ivAvatar)
        //评论人头像
        Glide.with(context)
            .load(discuss_user?.avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .into(ivAvatar)
        holder
            .setText(R.id.tvName, discuss_user?.user_nickname)
            .setText(R.id.tvContent, item.content)
            .setText(R.id.tvTime, item.discuss_time)

        //二级回复列表
        val rvSecond = holder.getView<RecyclerView>(R.id.rlReply)
        val list = item.reply
        // A null or empty reply list hides the nested list; setting GONE explicitly matters
        // because a recycled row may still be VISIBLE from an earlier comment with replies.
        if (list.isNullOrEmpty()) {
            rvSecond.visibility = View.GONE
        } else {
            rvSecond.visibility = View.VISIBLE
            // getItemPosition finds this comment's index in the data list, and the reply adapter
            // keeps it so its clicks can say which comment they belong to; a new adapter is built
            // on every bind.
            val adapter = EducationCommentSecondAdapter(getItemPosition(item))
            rvSecond.init(LinearLayoutManager(context), adapter)
            adapter.setList(list)
            adapter.setOnSeItemClickListener(object :
                EducationCommentSecondAdapter.OnSeItemClickListener {
                override fun onClick(
                    adapter: EducationCommentSecondAdapter,
                    view: View,
                    firstPosition: Int,
                    position: Int
                ) {
                    // The field is read at click time, so a listener registered after binding
                    // still reaches rows already shown.
                    mOnSecondItemClickListener?.onClick(adapter, view, firstPosition, position)
                }
            })
        }
    }

    private fun setLeftIcon(textView: TextView, icon: Int) {
        var drawable = ContextCompat.getDrawable(context, icon)
        drawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }

}
