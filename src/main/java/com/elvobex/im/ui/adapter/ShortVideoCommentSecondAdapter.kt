/*
 * Renders one reply as a single line: the replier's and the target's nicknames in blue around 回复,
 * then a colon and the content, parsed with Html.fromHtml. Each instance holds its parent
 * comment's index, and its item click passes that index and the reply's position to the registered
 * OnSeItemClickListener.
 */
package com.elvobex.im.ui.adapter

import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoCommentBean

/**
 * 短视频评论-评论的评论 二级适配器
 */
class ShortVideoCommentSecondAdapter(private val firstPosition: Int) :
    BaseQuickAdapter<ShortVideoCommentBean.Data.ReplyList.DataX, BaseViewHolder>(R.layout.item_short_video_comment_second) {

    private var mOnSeItemClickListener: OnSeItemClickListener? = null

    init {
        // The listener field is read at tap time, so setting it after the list still works; while
        // it is null taps do nothing.
        setOnItemClickListener { _, view, position ->
            mOnSeItemClickListener?.onClick(this@ShortVideoCommentSecondAdapter, view, firstPosition, position)
        }
    }

    fun setOnSeItemClickListener(onSeItemClickListener: OnSeItemClickListener) {
        this.mOnSeItemClickListener = onSeItemClickListener
    }

    interface OnSeItemClickListener {
        fun onClick(
            adapter: ShortVideoCommentSecondAdapter,
            view: View,
            firstPosition: Int,
            position: Int
        )
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoCommentBean.Data.ReplyList.DataX) {
        // A null discuss_user or to_discuss_user puts the text null into the line, since Kotlin
        // string concatenation writes null that way.
        holder.setText(
            R.id.tvSecondContent,
            Html.fromHtml(
                "<font color='#469DE9'>" + item.discuss_user?.user_nickname + "</font>" +
                        "回复" +
                        "<font color='#469DE9'>" + item.to_discuss_user?.user_nickname + "</font>:" +
                        item.content
            )
        )
    }
}
