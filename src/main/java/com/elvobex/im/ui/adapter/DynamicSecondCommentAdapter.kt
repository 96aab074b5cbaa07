/*
 * Shows the replies under one first-level comment as styled text lines. Each adapter is built with
 * its parent comment's index. Every item click is re-sent through OnSeItemClickListener with that
 * index plus the reply's position, so one listener can tell which comment and which reply was
 * tapped.
 */
package com.elvobex.im.ui.adapter

import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.DynamicDetailsBean

class DynamicSecondCommentAdapter(private val firstPosition: Int) :
    BaseQuickAdapter<DynamicDetailsBean.Discuss.Data.Reply, BaseViewHolder>(R.layout.item_comment_text) {

    private var mOnSeItemClickListener: OnSeItemClickListener? = null

    /**
     * The library's item click is wired once, at construction. A click before
     * setOnSeItemClickListener is called is ignored.
     */
    init {
        setOnItemClickListener { adapter, view, position ->
            mOnSeItemClickListener?.onClick(
                adapter as DynamicSecondCommentAdapter, view,
                firstPosition, position
            )
        }
    }

    fun setOnSeItemClickListener(onSeItemClickListener: OnSeItemClickListener) {
        mOnSeItemClickListener = onSeItemClickListener
    }


    override fun convert(holder: BaseViewHolder, item: DynamicDetailsBean.Discuss.Data.Reply) {
        // Reads as sender, the word for "reply", recipient, then content, with both names colored.
        // The text is parsed as HTML, and a null user prints as "null".
        holder.setText(
            R.id.tvSecondContent, Html.fromHtml(
                "<font color='#469DE9'>${item.discuss_user?.user_nickname}</font>" +
                        "回复<font color='#469DE9'>${item.to_discuss_user?.user_nickname}</font>:${item.content}"
            )
        )
    }

    interface OnSeItemClickListener {
        fun onClick(
            adapter: DynamicSecondCommentAdapter,
            view: View,
            firstPosition: Int,
            position: Int
        )
    }

}
