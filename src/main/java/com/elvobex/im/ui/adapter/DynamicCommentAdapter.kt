/*
 * Renders first-level comments on a dynamic, each with the commenter's avatar, nickname, text and
 * time, plus a nested list of its replies. For each comment that has replies, convert builds a
 * fresh DynamicSecondCommentAdapter tagged with that comment's index. Reply clicks from that
 * adapter are forwarded, with both positions, to the one OnSecondItemClickListener held here.
 * Callers refresh a comment's replies through addChildData, which re-binds that row so convert
 * runs again.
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
import com.elvobex.im.data.DynamicDetailsBean
import com.xuexiang.xui.widget.imageview.RadiusImageView
import unnamed.init

class DynamicCommentAdapter :
    BaseQuickAdapter<DynamicDetailsBean.Discuss.Data, BaseViewHolder>(R.layout.item_dynamic_comment),
    LoadMoreModule {

    /**
     * Stays null until set, and the safe call then drops reply clicks.
     */
    private var mOnSecondItemClickListener: OnSecondItemClickListener? = null
    fun setOnSecondItemClickListener(onSecondItemClickListener: OnSecondItemClickListener) {
        mOnSecondItemClickListener = onSecondItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: DynamicDetailsBean.Discuss.Data) {
        val user = item.discuss_user
        val myHeadImg = holder.getView<RadiusImageView>(R.id.avatarImg)
        // discuss_user may be null, so the avatar model can be null; the placeholder drawable
        // fills the view while loading.
        Glide.with(context)
            .load(user?.avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .into(myHeadImg)
        holder.setText(R.id.itemNickNameTv, user?.user_nickname)
            .setText(R.id.itemContentTv, item.content)
            .setText(R.id.itemTimeTv, item.discuss_time)

        val rlSecond = holder.getView<RecyclerView>(R.id.rlReply)
        // Rows are recycled, so the reply list must be hidden explicitly when this comment has
        // none, or an earlier row's replies would stay visible.
        if (item.reply.isNullOrEmpty()) {
            rlSecond.visibility = View.GONE
        } else {
            rlSecond.visibility = View.VISIBLE
            // getItemPosition is the item's index in the data list, with headers not counted (the
            // third comment gives 2). That index comes back as firstPosition on reply clicks.
            val dynamicSecondCommentAdapter = DynamicSecondCommentAdapter(getItemPosition(item))
            rlSecond.init(
                LinearLayoutManager(
                    context
                ), dynamicSecondCommentAdapter
            )
            dynamicSecondCommentAdapter.setList(item.reply)
            // A new listener is attached on every bind. It only relays to
            // mOnSecondItemClickListener as it stands when the click happens.
            dynamicSecondCommentAdapter.setOnSeItemClickListener(object :
                DynamicSecondCommentAdapter.OnSeItemClickListener {
                override fun onClick(
                    adapter: DynamicSecondCommentAdapter,
                    view: View,
                    firstPosition: Int,
                    position: Int
                ) {
                    mOnSecondItemClickListener?.onClick(adapter, view, firstPosition, position)
                }
            })
        }
    }

    /** Re-binds the first-level comment at firstPosition so its (second-level) replies show. */
    fun addChildData(firstPosition: Int, secondPosition: Int) {
        // notifyItemChanged takes adapter positions, so headers are added: with one header,
        // firstPosition 2 refreshes row 3.
        notifyItemChanged(firstPosition + headerLayoutCount)
    }

    /**
     * Bounds are set from the drawable's minimum size because setCompoundDrawables draws nothing
     * for a drawable without bounds.
     */
    private fun setLeftIcon(textView: TextView, id: Int) {
        val drawable = ContextCompat.getDrawable(context, id)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Receives the reply adapter, the clicked view, the parent comment's index and the reply's
     * index within that comment.
     */
    interface OnSecondItemClickListener {
        fun onClick(
            secondAdapter: DynamicSecondCommentAdapter,
            secondView: View,
            firstPosition: Int,
            secondPosition: Int
        )
    }

}
