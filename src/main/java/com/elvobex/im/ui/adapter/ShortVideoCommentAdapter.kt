/*
 * Binds each top-level short video comment with avatar, nickname, content, time, like count and
 * like icon, and shows its replies in a nested list built per bind. Taps on ivDianzan reach the
 * host through the child click listener. A tap on a reply goes from
 * ShortVideoCommentSecondAdapter's item click, through the listener set here, to the host's
 * OnSecondItemClickListener, carrying the comment's index and the reply's position.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoCommentBean
import com.xuexiang.xui.widget.imageview.RadiusImageView
import unnamed.init

/**
 * 短视频评论适配器
 */
class ShortVideoCommentAdapter :
    BaseQuickAdapter<ShortVideoCommentBean.Data, BaseViewHolder>(R.layout.item_short_video_comment),
    LoadMoreModule {

    /**
     * Stays null until setOnSecondItemClickListener is called; reply taps before that are dropped.
     */
    private var mOnSecondItemClickListener: OnSecondItemClickListener? = null

    init {
        addChildClickViewIds(R.id.ivDianzan)
    }

    fun setOnSecondItemClickListener(onSecondItemClickListener: OnSecondItemClickListener) {
        this.mOnSecondItemClickListener = onSecondItemClickListener
    }

    interface OnSecondItemClickListener {
        fun onClick(
            secondAdapter: ShortVideoCommentSecondAdapter,
            secondView: View,
            firstPosition: Int,
            secondPosition: Int
        );
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoCommentBean.Data) {
        Glide.with(context).load(item.avatar).placeholder(R.drawable.ic_default_avatar)
            .into(holder.getView<RadiusImageView>(R.id.ivHead))
        holder.setText(R.id.tvNike, item.user_nickname)
            .setText(R.id.tvContent, item.content)
            .setText(R.id.tvTime, item.discuss_time)
            .setText(R.id.tvDianzan, item.like_num.toString())

        val ivDianzan = holder.getView<ImageView>(R.id.ivDianzan)
        // Only is_like 0 shows ic_short_video_dianzan_p; any other value shows
        // ic_short_video_yidianzan_p.
        if (item.is_like == 0){
            ivDianzan.setImageResource(R.drawable.ic_short_video_dianzan_p)
        }else{
            ivDianzan.setImageResource(R.drawable.ic_short_video_yidianzan_p)
        }

        val rlReply = holder.getView<RecyclerView>(R.id.rlReply)

        // A null reply_list, a null data list or an empty one all hide the reply list, and no
        // child adapter is made.
        if (item.reply_list?.data.isNullOrEmpty()) {
            rlReply.visibility = View.GONE
        } else {
            rlReply.visibility = View.VISIBLE

            // The comment's index is taken once at bind time and kept by the child adapter, so it
            // reflects the list as it stood at that bind.
            val childAdapter = ShortVideoCommentSecondAdapter(getItemPosition(item))
            rlReply.init(LinearLayoutManager(context), childAdapter)

            childAdapter.setList(item.reply_list?.data)
            childAdapter.setOnSeItemClickListener(object: ShortVideoCommentSecondAdapter.OnSeItemClickListener{
                override fun onClick(
                    adapter: ShortVideoCommentSecondAdapter,
                    view: View,
                    firstPosition: Int,
                    position: Int
                ) {
                    mOnSecondItemClickListener?.onClick(adapter, view, firstPosition, position)
                }

            })
        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
     * without bounds; a null drawable clears the left drawable.
     */
    private fun setLeftIcon(textView: TextView, icon: Int) {
        val drawable = ContextCompat.getDrawable(
            context, icon
        )
        drawable?.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        textView.setCompoundDrawables(drawable, null, null, null)
    }
}
